/*
 * Edits a path to a sound file and can play it: the inherited browse button opens the file
 * chooser, filtered to sound extensions, and writes the chosen absolute path into the bound value,
 * while the added arrow button plays whatever path is typed in the text field. Both buttons report
 * to actionPerformed, which tells them apart by event source.
 */
package com.qualavan.component;

import com.qualavan.util.ArrowButton;
import com.qualavan.util.ExtensionFileFilter;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingConstants;

/**
 * File field for sound files, with a button that plays the chosen sound
 */
public class SoundFileField extends FileEditor {
    /**
     * Created by the first instance and shared by all later ones; its description is LABundle row
     * 29.
     */
    protected static ExtensionFileFilter soundFilter; // shared filter
    protected JButton browseButton2;
    /**
     * Kept together with audioUrl so the same file can be replayed without loading a new clip.
     */
    protected AudioClip audioClip;
    protected URL audioUrl;

    public SoundFileField() {
        super();
        if(soundFilter == null) {
            String[] SoundExtensions =
                { "wav", "mid", "au", "aiff", "rmf" };
            soundFilter = new ExtensionFileFilter(SoundExtensions,
                LABundle.getLAString(29));
        }

        // build the play button, square at the height of the text field
        browseButton2 = new ArrowButton(SwingConstants.EAST);
        browseButton2.addActionListener(this);

        Dimension d1 = textField.getPreferredSize();
        // Width equals the field's preferred height, making the play button square.
        d1.width = d1.height;
        browseButton2.setMinimumSize(d1);
        browseButton2.setMaximumSize(d1);
        browseButton2.setPreferredSize(d1);
        add(browseButton2,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 5, 0));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == browseButton) {
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setFileFilter(soundFilter);
            File f = new File(textField.getText());
            fileChooser.setSelectedFile(f);
            // Approve button text is LABundle row 28; cancelling leaves the bound value unchanged.
            int button = fileChooser.showDialog(this, LABundle.getLAString(28));
            if(button == JFileChooser.APPROVE_OPTION) {
                f = fileChooser.getSelectedFile();
                getBoundValue().setObject(f.getAbsolutePath());
            }
        } else {
            // Any other source, here the play button, plays the typed path.
            String s = textField.getText();
            // Null or empty text does nothing.
            if(s == null || s.equals("")) {
            } else {
                File f = new File(s);
                URL url = null;
                try {
                    // If the path cannot form a URL, url stays null and nothing plays.
                    url = f.toURL();
                } catch(MalformedURLException mue) {
                }
                if(url != null) {
                    if(audioClip != null) {
                        // Stops the previous clip first, so a new play does not overlap it.
                        audioClip.stop();
                    }
                    // Playing a.wav twice reuses the first clip; switching to b.wav replaces both
                    // the URL and the clip.
                    if(!url.equals(audioUrl)) {
                        audioUrl = url;
                        audioClip = Applet.newAudioClip(audioUrl);
                    }
                    audioClip.play();
                }
            }
        }
    }
} // End SoundFileField
