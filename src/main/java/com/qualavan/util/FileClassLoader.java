/*
 * Loads a class straight from a .class file path: findClass gets the class's own binary name
 * through readClassName and parseClassName, then reads the whole file again as raw bytes and
 * passes both to defineClass. Name parsing walks the class-file header in file order (magic,
 * versions, constant pool, access flags, this_class) and keeps only UTF-8 text and class-name
 * indexes. Every failure is swallowed and becomes a null result.
 */
package com.qualavan.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileClassLoader extends ClassLoader {

        /**
         * Takes a filesystem path, not a binary class name. It returns null when the name cannot
         * be parsed, the bytes cannot be read, or defineClass throws an Exception. The bytes are
         * read only for a file whose header already parsed.
         */
        public Class findClass(String fullPath) {
                Class c = null;

                // Read class name from the file //
                String name = readClassName(fullPath);

                if (name != null) {
                        // Read class bytes from the file //
                        byte[] classbits = readClassBytes(fullPath);

                        //  Define the class object //
                        if (classbits != null) {
                                try {
                                        c = defineClass(name, classbits, 0, classbits.length);
                                } catch (Exception ex) {}
                        }
                }
                return c;
        }

        /**
         * Opens its own stream on the file. Any IOException, including the magic-number and tag
         * checks raised inside parseClassName, is swallowed and yields null.
         */
        private String readClassName (String fullPath) {
                String className = null;
                try {
                        FileInputStream fis = new FileInputStream(fullPath);
                        if (fis != null) {
                                try {
                                        BufferedInputStream bis = new BufferedInputStream(fis);
                                        DataInputStream dis = new DataInputStream(bis);

                                        // Parse the class name //
                                        className = parseClassName(dis);

                                        dis.close();
                                        bis.close();
                                } finally {
                                        fis.close();
                                }
                        }
                } catch (IOException e) {}

                return className;
        }

        /**
         * Sizes the buffer from File.length() and fills it with one read call. Any exception is
         * swallowed, and b is returned as it stood at that point, null if the failure came before
         * allocation.
         */
        private byte[] readClassBytes(String fullPath) {
                byte[] b = null;
                try {
                        File f = new File(fullPath);
                        if (f != null) {
                                b = new byte[(int)f.length()];
                                FileInputStream fis = new FileInputStream(f);
                                if (fis != null) {
                                        BufferedInputStream bis = new BufferedInputStream(fis);
                                        bis.read(b);
                                        bis.close();
                                        fis.close();
                                }
                        }
                } catch (Exception ex) {}

                return b;
        }

        /**
         * The stream must sit at the start of the file, because each header field is found only by
         * reading past everything before it, including the whole constant pool. 0xcafebabe is the
         * class-file signature.
         */
        public String parseClassName(DataInputStream dis) throws IOException {
                if (dis.readInt() != 0xcafebabe) {
                        throw new IOException("Invalid Magic Number");
                }
                dis.readShort();                // minor version
                dis.readShort();                // major version

                // constant pool size //
                String[] constantPool = new String[dis.readShort()];

                // constant pool array of Strings //
                readConstantPool(dis, constantPool);

                dis.readShort();                // access flags

                // This class name's index in the constantPool array. //
                short pool_index = dis.readShort();
                
                // Close, then resolve the "this class" constant pool
                // entry to the name of this class
                dis.close();

                // this_class points at a Class entry whose stored text is the index of the UTF-8
                // name, so two lookups are needed. For example, pool_index 7 with pool[7] "12" and
                // pool[12] "com/x/Foo" gives "com.x.Foo".
                return constantPool[Integer.parseInt(constantPool[pool_index])].replace('/', '.');
        }

        // SKIPPED over constantPool entry with index 0 in the returned array,
        // which is never used anyway.
        private void readConstantPool(DataInputStream dis, String[] pool) throws IOException {
                pool[0] = null;
                // Entries are numbered from 1 to count-1. Only UTF-8 text and Class name indexes
                // are stored. Every other entry is read only to move the stream past its payload,
                // and its slot stays null.
                for (int i = 1; i < pool.length; i++) {
                        byte tagByte = dis.readByte();

                        switch (tagByte) {
                                case 7: // Class reference
                                        // Stores the name index as decimal text so that
                                        // parseClassName can turn it back into an array index.
                                        pool[i] = String.valueOf(dis.readShort());
                                        break;

                                case 8: // string ref
                                dis.readShort();
                                break;

                                case 3: // int
                                dis.readInt();
                                break;

                                case 4: // float
                                dis.readFloat();
                                break;

                                case 9: // Field
                                case 10: // Method
                                case 11: // InterfaceMethod
                                case 12: // NameAndType
                                case 17: // Dynamic
                                case 18: // InvokeDynamic
                                dis.readShort();
                                dis.readShort();
                                break;

                                case 15: // MethodHandle
                                dis.readByte();
                                dis.readShort();
                                break;

                                case 16: // MethodType
                                dis.readShort();
                                break;

                                case 1: // UTF-8 constant
                                pool[i] = dis.readUTF();
                                break;

                                case 5: // long
                                dis.readLong();
                                i += 1; // takes two entries in const pool
                                break;

                                case 6: // double
                                dis.readDouble();
                                i += 1; // takes two entries in const pool
                                break;

                                default:
                                // An unlisted tag has no known length, so parsing cannot continue
                                // past it.
                                throw new IOException("tagByte " + tagByte +
                                                      " Invalid for constant pool entry #" + i);
                        }
                }
        }
}
