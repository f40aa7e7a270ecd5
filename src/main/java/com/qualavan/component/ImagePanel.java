package com.qualavan.component;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Shows an image held as bytes. A right click opens a menu to open an image file, save the image
 * to a file or remove it; every change made there calls onImageChanged. The size settings are
 * kept for subclasses that check the image they store.
 */
public class ImagePanel extends JPanel {

    protected byte[] imageBytes = null;
    protected Image image = null;
    protected boolean scaleEnabled = false;
    protected int maxFileSize = 0;
    protected boolean tiled = false;
    protected int maxDimension = 0;
    protected boolean antialias = false;
    protected boolean popupEnabled = true;
    protected JPopupMenu popup = new JPopupMenu();

    public ImagePanel() {
        super();
        JMenuItem open = new JMenuItem(LABundle.getLAString(15));
        open.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { openFile(); }
        });
        JMenuItem save = new JMenuItem(LABundle.getLAString(16));
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { saveFile(); }
        });
        JMenuItem remove = new JMenuItem(LABundle.getLAString(25));
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setImage(null);
                onImageChanged();
            }
        });
        popup.add(open);
        popup.add(save);
        popup.add(remove);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { showPopup(e); }
            public void mouseReleased(MouseEvent e) { showPopup(e); }
        });
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger() && popupEnabled)
            popup.show(this, e.getX(), e.getY());
    }

    public void setScaleEnabled(boolean scaleEnabled) { this.scaleEnabled = scaleEnabled; }
    public void setMaxFileSize(int maxFileSize) { this.maxFileSize = maxFileSize; }
    public void setTiled(boolean tiled) { this.tiled = tiled; }
    public void setMaxDimension(int maxDimension) { this.maxDimension = maxDimension; }
    public void setAntialias(boolean antialias) { this.antialias = antialias; }
    public void setPopupEnabled(boolean popupEnabled) { this.popupEnabled = popupEnabled; }

    /**
     * Accepts image bytes, an Image or an ImageIcon; anything else clears the image.
     */
    public void setImage(Object value) {
        imageBytes = null;
        image = null;
        if (value instanceof byte[]) {
            imageBytes = (byte[]) value;
            if (imageBytes.length > 0)
                image = new ImageIcon(imageBytes).getImage();
        } else if (value instanceof ImageIcon) {
            image = ((ImageIcon) value).getImage();
        } else if (value instanceof Image) {
            image = (Image) value;
        }
        repaint();
    }

    public byte[] getImageBytes() { return imageBytes; }

    public Image getImage() { return image; }

    /**
     * The file suffix that matches the stored image bytes: "jpg", "gif" or "png", or "" when the
     * format is not known.
     */
    public String getFileSuffix() {
        if (imageBytes == null || imageBytes.length < 4)
            return "";
        if ((imageBytes[0] & 0xff) == 0xff && (imageBytes[1] & 0xff) == 0xd8)
            return "jpg";
        if (imageBytes[0] == 'G' && imageBytes[1] == 'I' && imageBytes[2] == 'F')
            return "gif";
        if ((imageBytes[0] & 0xff) == 0x89 && imageBytes[1] == 'P' && imageBytes[2] == 'N' && imageBytes[3] == 'G')
            return "png";
        return "";
    }

    /**
     * Writes img to the named file. The panel's own image is written as its stored bytes; any other
     * image is encoded in the format named by the file's suffix. Errors are only printed.
     */
    public void writeImage(Image img, String fileName) {
        try {
            if (img == image && imageBytes != null) {
                Files.write(new File(fileName).toPath(), imageBytes);
                return;
            }
            java.awt.image.BufferedImage buffered = new java.awt.image.BufferedImage(
                    img.getWidth(null), img.getHeight(null), java.awt.image.BufferedImage.TYPE_INT_RGB);
            buffered.getGraphics().drawImage(img, 0, 0, null);
            String suffix = fileName.substring(fileName.lastIndexOf('.') + 1);
            javax.imageio.ImageIO.write(buffered, suffix, new File(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after the user opened or removed an image.
     */
    protected void onImageChanged() {}

    protected void openFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(LABundle.getLAString(9), "jpg", "jpeg", "gif", "png", "bmp"));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        File file = chooser.getSelectedFile();
        if (file.getName().toLowerCase().endsWith(".bmp")) {
            JOptionPane.showMessageDialog(this, LABundle.getLAString(10), LABundle.getLAString(11), JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            setImage(Files.readAllBytes(file.toPath()));
            onImageChanged();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), LABundle.getLAString(11), JOptionPane.ERROR_MESSAGE);
        }
    }

    protected void saveFile() {
        if (imageBytes == null)
            return;
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        File file = chooser.getSelectedFile();
        if (file.exists() && JOptionPane.showConfirmDialog(this, LABundle.getLAString(17) + file.getName() + "\n"
                + LABundle.getLAString(18), LABundle.getLAString(16), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        try {
            Files.write(file.toPath(), imageBytes);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), LABundle.getLAString(12), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Draws the image centred, shrunk to fit the panel with its aspect ratio kept.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image == null)
            return;
        int iw = image.getWidth(this);
        int ih = image.getHeight(this);
        if (iw <= 0 || ih <= 0)
            return;
        double scale = Math.min(1.0, Math.min((double) getWidth() / iw, (double) getHeight() / ih));
        int w = (int) (iw * scale);
        int h = (int) (ih * scale);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, this);
    }
}
