package com.qualavan.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

// ZipArchiver is used to create Zip archives
// from files and to extract them again.
public class ZipArchiver {

    private String sourceDir;
    private String targetDir;
    boolean replaceExtension;
    public static final int BUFFER_SIZE = 2048;

    // constructor
    // receives complete path of source and target directories;
    // a separator is appended when missing
    public ZipArchiver(String src, String targ) {
        replaceExtension = false;

        // Neither path may be empty, or charAt throws StringIndexOutOfBoundsException.
        if (src.charAt(src.length() - 1) != File.separatorChar)
            src = src.concat(File.separator);

        if (targ.charAt(targ.length() - 1) != File.separatorChar)
            targ = targ.concat(File.separator);

        sourceDir = src;
        targetDir = targ;
    }

    // method used to Zip a file and specify its extension
    // boolean flag replaces given extension with 'zip'
    public void zipFileWithExtension(String filename, boolean which) {
        // The flag is cleared again afterwards so later plain zipFile calls keep the name. zipFile
        // catches its own exceptions, so the reset is reached.
        replaceExtension = which;

        zipFile(filename);

        replaceExtension = false;
    }

    // method used to Zip a file into it's own Zip container
    // returns true if the container was written, false otherwise
    public boolean zipFile(String filename) {
        StringBuffer zipfile = new StringBuffer(filename);

        // This assumes a three-letter extension, e.g. "data.txt" becomes "data.zip". It runs
        // outside the try, so a name shorter than three characters throws to the caller.
        if (replaceExtension)
            zipfile.replace(zipfile.length() - 3, zipfile.length(), "zip");

        String zsource = sourceDir + filename;
        String ztarget = targetDir + zipfile.toString();

        FileInputStream in = null;
        ZipOutputStream out = null;

        try {
            byte[] buf = new byte[BUFFER_SIZE];
            in = new FileInputStream(zsource);
            out = new ZipOutputStream(new FileOutputStream(ztarget));
            // The entry keeps the original file name, even when the container's extension was
            // replaced.
            out.putNextEntry(new ZipEntry(filename));

            int len;

            while ((len = in.read(buf)) != -1)
                out.write(buf, 0, len);

            in.close();
            out.closeEntry();
            out.close();

            out = null;
            in = null;
            buf = null;

            return true;
        } catch (FileNotFoundException fnfe) {
            return false;
        } catch (Exception e) {
            LatteOut.println("ERROR !!!");
            LatteOut.println(e);
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }

        return false;
    }

    // method used to extract the entries of a Zip file
    // in the target directory into the source directory
    // return - true if any entry was extracted, false if not
    public boolean unzipFile(String ztarget) {
        ZipInputStream zipin = null;

        try {
            byte[] buf = new byte[BUFFER_SIZE];
            // The archive is read from targetDir and extracted into sourceDir, the opposite
            // direction to zipping.
            zipin = new ZipInputStream(new FileInputStream(targetDir + ztarget));
            ZipEntry entry = zipin.getNextEntry();

            // check if there are any Zip entries
            boolean entries = false;

            // This only records whether the first entry exists. It stays true once set and decides
            // the return value.
            if (entry != null)
                entries = true;

            while (entries) {
                // Parent directories are not created. An entry in a missing subdirectory throws
                // FileNotFoundException, which ends the whole extraction with false.
                File outFile = new File(sourceDir + entry.getName());

                // Entries whose canonical path leaves sourceDir, such as "../x", are reported and
                // not written.
                if (isInSourceDir(outFile)) {
                    // create output file
                    FileOutputStream out = new FileOutputStream(outFile);

                    // add content of zip entry to the file
                    for (int len = 0; (len = zipin.read(buf, 0, buf.length)) != -1;) {
                        out.write(buf, 0, len);
                    }

                    out.close();
                    out = null;
                } else {
                    LatteOut.println("Entry outside directory skipped: " + entry.getName());
                }

                zipin.closeEntry();

                entry = zipin.getNextEntry();

                if (entry == null)
                    break;
            }

            zipin.close();
            zipin = null;
            buf = null;

            if (entries) {
                return true;
            } else {
                LatteOut.println("No entry to extract !!!");
                return false;
            }
        } catch (FileNotFoundException fnfe) {
            return false;
        } catch (Exception e) {
            LatteOut.println("ERROR !!!");
            LatteOut.println(e);
            e.printStackTrace();
        } finally {
            closeQuietly(zipin);
        }

        return false;
    }

    // checks that the given file lies within the source directory
    private boolean isInSourceDir(File file) throws IOException {
        String base = new File(sourceDir).getCanonicalPath();

        // The trailing separator keeps "/data/src" from matching "/data/src2/x".
        if (!base.endsWith(File.separator))
            base = base + File.separator;

        return file.getCanonicalPath().startsWith(base);
    }

    // closes the given stream if present, ignoring errors on close
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;

        try {
            c.close();
        } catch (IOException ignored) {
            // nothing more to do
        }
    }

    // method used to Zip a list of files
    // boolean flag replaces given extension with 'zip'
    public void zipFilesWithExtension(String[] files, String filename, boolean which) {

        replaceExtension = which;

        zipFiles(files, filename);

        replaceExtension = false;

    }

    // method used to Zip a file list vector
    public boolean zipFileList(Vector files, String filename) {
        // For an empty vector the one-slot array is reused with its slot set to null. Any element
        // that is not a String throws ArrayStoreException.
        String sfiles[] = (String[]) files.toArray(new String[] {
                    " "
                });

        return zipFiles(sfiles, filename);
    }

    // method used to Zip a list of files into the container;
    // files that are not found are skipped
    // returns true if the container was written, false otherwise
    public boolean zipFiles(String[] files, String filename) {

        StringBuffer zipfile = null;

        if (replaceExtension) {
            zipfile = new StringBuffer(filename);
            // Only the container name gets "zip". The entries keep the names from files.
            zipfile.replace(zipfile.length() - 3, zipfile.length(), "zip");

            filename = targetDir + zipfile.toString();
        } else {
            filename = targetDir + filename;
        }

        ZipOutputStream out = null;

        try {
            byte[] buf = new byte[BUFFER_SIZE];
            String zsource;
            String ztarget = filename;
            FileInputStream in = null;
            // The container is created before any source is read. An existing file is overwritten,
            // and a target that cannot be opened gives false.
            out = new ZipOutputStream(new FileOutputStream(ztarget));

            int len;

            for (int i = 0; i < files.length; i++) {

                // Failures are handled per file, so a missing or unreadable file, or a duplicate
                // name that makes putNextEntry throw ZipException, is left out and the loop
                // continues.
                try {
                    zsource = sourceDir + files[i];

                    in = new FileInputStream(zsource);
                    out.putNextEntry(new ZipEntry(files[i]));

                    len = 0;

                    while ((len = in.read(buf)) != -1)
                        out.write(buf, 0, len);

                    in.close();
                    out.closeEntry();
                } catch (FileNotFoundException fnfe) {
                    // missing file is skipped
                } catch (Exception e) {
                    LatteOut.println("x = " + e);
                    e.printStackTrace();

                    if (in != null)
                        in.close();

                    out.closeEntry();
                }
            }

            out.close();

            out = null;
            in = null;
            buf = null;

            // Returns true once the container is closed, even if some or all listed files were
            // skipped.
            return true;
        } catch (FileNotFoundException fnfe) {
            // container could not be created
        } catch (Exception e) {
            LatteOut.println("e = " + e);
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return false;
    }
}
