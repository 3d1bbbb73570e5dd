/*
 * Runs FileUtils' file helpers inside a JUnit temporary folder, which is removed after each test.
 * The helpers covered are truncateFile, isFilePath, fileExists, ensureDirectory and copyFile.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The gate file: truncateFile makes it (with its folders) or empties it, and isFilePath finds only files. */
    @Test
    public void truncateFileCreatesOrEmptiesAFileThatIsFilePathFinds() throws Exception {
        File gate = new File(folder.getRoot(), "a/b/gate");
        // Before truncateFile runs, neither the file nor its folders a/b exist.
        assertFalse(FileUtils.isFilePath(gate.getPath()));
        FileUtils.truncateFile(gate.getPath());
        assertTrue(FileUtils.isFilePath(gate.getPath()));
        Files.write(gate.toPath(), new byte[] {1, 2, 3});
        // Truncating a file that holds three bytes must leave it present but with length zero.
        FileUtils.truncateFile(gate.getPath());
        assertEquals(0, gate.length());
        // The parent folder now exists: isFilePath rejects it as a folder, while fileExists
        // accepts it.
        assertFalse(FileUtils.isFilePath(gate.getParent()));
        assertTrue(FileUtils.fileExists(gate.getParent()));
    }

    @Test
    public void copyFileCopiesTheBytesAndEnsureDirectoryMakesFolders() throws Exception {
        File from = folder.newFile("from");
        Files.write(from.toPath(), new byte[] {9, 8, 7});
        File dir = new File(folder.getRoot(), "x/y");
        // Both x and y are missing, so ensureDirectory must create more than one level.
        FileUtils.ensureDirectory(dir.getPath());
        assertTrue(dir.isDirectory());
        File to = new File(dir, "to");
        FileUtils.copyFile(from.getPath(), to.getPath());
        assertArrayEquals(new byte[] {9, 8, 7}, Files.readAllBytes(to.toPath()));
    }
}
