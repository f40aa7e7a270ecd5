package com.qualavan.util;

import java.util.Vector;

/**
 * Moves the sync files between a base folder and its compressed ("comp") folder.
 * Files going out are compressed from the base folder into the comp folder;
 * files that came in are extracted from the comp folder into the base folder.
 * Files can also be queued by name for a later pass.
 */
public class TransferUtil extends ZipArchiver {

    // names queued through addFile
    private Vector files = new Vector();
    // the single file this transfer is about, when set
    private String fileName;

    // baseDir holds the plain files, compDir the compressed ones
    public TransferUtil(String baseDir, String compDir) {
        super(baseDir, compDir);
    }

    // extracts the downloaded archive from the comp folder into the base folder;
    // false when it is missing or holds nothing
    public boolean transfer(String filename) {
        return unzipFile(filename);
    }

    // compresses the file of the base folder into the comp folder under the same name;
    // false when the file is missing or cannot be written
    public boolean copy(String filename) {
        return zipFile(filename);
    }

    // queues a file name
    public void addFile(String filename) {
        files.addElement(filename);
    }

    public Vector getFiles() {
        return files;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
