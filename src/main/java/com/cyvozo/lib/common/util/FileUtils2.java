package com.cyvozo.lib.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Static file helpers. Most I/O failures are rethrown as RuntimeException wrapping the
 * IOException. writeTabbedLine is the exception: it returns false instead.
 */
public class FileUtils2 {

  public static final String EXTENSION_SEPARATOR = ".";

  /**
   * Reads the contents of a file into a List<String>, with one string
   * per line. For example, if file.txt contains two lines,
   * "foo" and "bar", then the call
   * readLines("file.txt", "utf-8") will return a List<String>
   * with
   *
   * <code>
   *   ["foo","bar"]
   * </code>
   *
   * @param filePath The path of the file, must exists.
   * @return The lines in the file, or null if filePath is not a file.
   */
  public static List<String> readLines(String filePath, String charsetName) {
    File f = new File(filePath);
    List<String> fileContents = new ArrayList<>();
    // Directories and missing paths give null rather than an empty list, so callers must check for
    // null before iterating.
    if (!f.isFile()){
      return null;
    }

    try (InputStreamReader isr = new InputStreamReader(new FileInputStream(f), charsetName);
         BufferedReader bufferedReader = new BufferedReader(isr)) {
      String line;
      // readLine strips the terminator (\n, \r or \r\n), so no element contains a line break. An
      // empty file yields an empty list.
      while ((line = bufferedReader.readLine()) != null) {
        fileContents.add(line);
      }
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    }

    return fileContents;
  }

  /**
   * Reads the contents of a file using the given character set, joining
   * the lines with "\r\n".
   *
   * @param filePath
   *          The path of the file.
   * @param charsetName
   *          The name of a supported charset.
   * @return The file's content, or null if filePath is not a file.
   */
  public static StringBuilder readFileToString(String filePath, String charsetName) {
    File f = new File(filePath);
    StringBuilder fileContents = new StringBuilder("");
    String line;
    int lineCount = 0;
    if (!f.isFile()){
      return null;
    }

    try (InputStreamReader reader = new InputStreamReader(
            new FileInputStream(f), charsetName);
         BufferedReader bufferedReader = new BufferedReader(reader)) {

      while ((line = bufferedReader.readLine()) != null) {
        // The separator is only added before the second and later lines, so lines "foo","bar"
        // become "foo\r\nbar" with no trailing "\r\n".
        if (lineCount++ > 0) {
          fileContents.append("\r\n");
        }
        fileContents.append(line);
      }
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    }

    return fileContents;

  }

  /**
   * Writes a <code>String</code> to a file, creating the file if it does not
   * exist. 父文件不存在的时候会创建父文件夹.
   *
   * @param filePath
   *          file to write.
   * @param strContent
   *          content to write.
   * @param isAppendMode
   *          Open the file for writing, with the specified append status.
   *          True if writing to the end of the file rather than the
   *          beginning.
   * @return true if write success, false otherwise.
   */
  public static boolean writeString(String filePath, String strContent, boolean isAppendMode) {

    // Content rejected by StringUtils.isBlank is not written. The file is left as it was and false
    // is returned.
    if (StringUtils.isBlank(strContent)) {
      return false;
    }

    // The result is ignored. If the directory cannot be made, opening the FileWriter fails and the
    // IOException is rethrown.
    createParentDirs(filePath);
    // FileWriter uses the platform default charset, unlike writeTabbedLine, which writes UTF-8.
    try (FileWriter fileWriter = new FileWriter(filePath, isAppendMode)) {
      fileWriter.write(strContent);
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    }
    return true;
  }

  /**
   * Copy file.
   *
   * @param from
   *          source file
   * @param to
   *          target file
   * @return true if copy success, false otherwise.
   */
  public static boolean copyFile(String from, String to) {
    FileInputStream inStream;
    try {
      inStream = new FileInputStream(from);
    } catch (FileNotFoundException e) {
      throw new RuntimeException("FileNotFoundException occurred. ", e);
    }
    // The target is always overwritten, never appended to.
    try (FileInputStream in = inStream) {
      return writeStream(to, in);
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    }
  }

  /**
   * Writes a <code>String</code> to a file, overwriting its content.
   *
   * @param filePath
   *          file to write.
   * @param strContent
   *          content to write.
   * @return true if write success, false otherwise.
   */
  public static boolean writeString(String filePath, String strContent) {
    return writeString(filePath, strContent, false);
  }

  /**
   * Get the path of parent directory of filePath.
   * Eg: /a/b parent directory is "/a", /a/b/c parent directory is "/a/b".
   *
   * @param filePath
   *          The path of the file or folder, not need to be exist.
   * @return The parent directory, or an empty string if filePath contains
   *         no separator, or filePath if filePath is empty or null.
   */
  public static String getParentDir(String filePath) {
    if (StringUtils.isBlank(filePath)) {
      return filePath;
    }
    // Only File.separator is searched. "/a/b" gives "/a", while "/a" gives "" because the
    // separator is at index 0.
    int idx = filePath.lastIndexOf(File.separator);
    if (idx == -1)
      return "";
    else
      return filePath.substring(0, idx);
  }

  /**
   * Check whether filePath is a file.
   *
   * @param filePath
   *          The file's path.
   * @return True if exist and is a file, false otherwise.
   */
  public static boolean isFile(String filePath) {
    if (StringUtils.isEmpty(filePath))
      return false;
    File file = new File(filePath);
    return file.exists() && file.isFile();
  }

  /**
   * Check whether filePath is a directory.
   *
   * @param filePath
   *          The directory's path.
   * @return True if exist and is a directory, false otherwise.
   */
  public static boolean isDirectory(String filePath) {

    if (StringUtils.isEmpty(filePath))
      return false;
    File file = new File(filePath);
    return file.exists() && file.isDirectory();
  }

  /**
   * Creates the parent directory of filePath and its parents, unless
   * they already exist.
   *
   * @param filePath
   *          The file's path.
   * @return true if the parent directory already exists or was created,
   *         false otherwise
   */
  public static boolean createParentDirs(String filePath) {
    String parentPath = getParentDir(filePath);
    // A path with no separator, or one directly under the root ("/a" has parent ""), returns false
    // without creating anything.
    if (StringUtils.isBlank(parentPath))
      return false;
    File parent = new File(parentPath);
    if (parent.exists() && parent.isDirectory())
      return true;// already exists
    else
      return parent.mkdirs();

  }

  /**
   * Ensures that the parent directory of this file already exists, unless
   * they already exist.
   *
   * @param filePath
   *          The file's path.
   * @return true if parent directory already exist or create parent
   *         directory successfully
   */
  public static boolean ensureParentDirs(String filePath) {
    return createParentDirs(filePath);
  }

  /**
   * Get the length of the specified file.
   *
   * @param filePath
   *          The file's path.
   * @return File length. If filePath is empty or is not a file will return
   *         -1.
   */
  public static long getFileLength(String filePath) {
    if (StringUtils.isEmpty(filePath)) {
      // -1 separates "no such file" from an existing empty file, which returns 0.
      return -1;
    }
    File file = new File(filePath);
    if (!file.exists() || !file.isFile()) {
      return -1;
    }
    return file.length();
  }

  /**
   * Get the file extension.
   *
   * @param filePath
   *          The file path.
   * @return filePath if it is empty or null, empty string if filePath has no
   *         extension part, otherwise the file extension part of
   *         filePath.
   */
  public static String getFileExtension(String filePath) {
    if (StringUtils.isEmpty(filePath))
      return filePath;

    int extIndex = filePath.lastIndexOf(EXTENSION_SEPARATOR);
    int sepIndex = filePath.lastIndexOf(File.separator);

    if (extIndex == -1)
      return "";

    // A dot before the last separator belongs to a directory. "/a.b/c" has extIndex 2 and sepIndex
    // 4, so it gives "". "/a/c.tar.gz" gives "gz", and "a." gives "".
    if (sepIndex >= extIndex)
      return "";
    else
      return filePath.substring(extIndex + 1);

  }

  /**
   * Writes a sequence of strings to a file, with one String per line.
   * 父文件不存在的时候会创建父文件夹.
   *
   * @param filePath
   *          The file's path.
   * @param lines
   *          list of strings.
   * @param isAppendMode
   *          Open the file for writing, with the specified append status.
   *          True if writing to the end of the file rather than the
   *          beginning.
   * @return true if writing success, false otherwise.
   */
  public static boolean writeLines(String filePath, List<String> lines,
                                   boolean isAppendMode) {
    // A null or empty list writes nothing and returns false. Even in overwrite mode the file is
    // not truncated.
    if (CollectionUtils.isEmpty(lines))
      return false;

    createParentDirs(filePath);
    try (FileWriter fileWriter = new FileWriter(filePath, isAppendMode)) {

      int i = 0;
      for (String line : lines) {
        // "\r\n" goes between lines only, so ["foo","bar"] writes "foo\r\nbar". A later append
        // puts its first line directly after "bar".
        if (i++ > 0) {
          fileWriter.write("\r\n");
        }
        fileWriter.write(line);
      }

    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    }

    return true;
  }

  /**
   * Get the filename without extension.
   * Eg: "file_section.dat" will return "file_section"
   *
   * @param filePath
   *          The file path.
   * @return filePath if it is empty or null, otherwise the file name part
   *         of filePath without extension.
   */
  public static String getFileNameWithoutExtension(String filePath) {
    if (StringUtils.isBlank(filePath))
      return filePath;
    int extInx = filePath.lastIndexOf(EXTENSION_SEPARATOR);
    int pathInx = filePath.lastIndexOf(File.separator);
    // Only the last dot counts. "/d/file_section.dat" gives "file_section", "/d.x/file" gives
    // "file", and "a.b.c" gives "a.b".
    if (pathInx == -1) {
      if (extInx != -1)
        return filePath.substring(0, extInx);
      else
        return filePath;
    } else if (extInx == -1)
      return filePath.substring(pathInx + 1);
    else if (pathInx < extInx)
      return filePath.substring(pathInx + 1, extInx);
    else
      return filePath.substring(pathInx + 1);

  }

  /**
   * Get the filename with extension.
   *
   * @param filePath
   *          The file path.
   * @return filePath if it is empty, null or contains no separator,
   *         otherwise the file name part of filePath.
   */
  public static String getFileName(String filePath) {
    if (StringUtils.isBlank(filePath))
      return filePath;
    int pathInx = filePath.lastIndexOf(File.separator);
    // "/a/b.txt" gives "b.txt". A trailing separator, as in "/a/", gives "".
    if (pathInx != -1)
      return filePath.substring(pathInx + 1);
    else
      return filePath;
  }

  /**
   * Writes a sequence of strings to a file, with one String per line.
   *
   * @param filePath
   *          The file's path.
   * @param lines
   *          list of strings.
   * @return true if writing success, false otherwise.
   */
  public static boolean writeLines(String filePath, List<String> lines) {
    return writeLines(filePath, lines, false);
  }

  /**
   * Writes from a stream to a file.
   *
   * @param filePath
   *          The file's path.
   * @param inputStream
   *          a stream
   * @return true if writing success, false otherwise.
   */
  public static boolean writeStream(String filePath, InputStream inputStream) {
    return writeStream(filePath, inputStream, false);
  }

  /**
   * Writes from a stream to a file.
   *
   * @param filePath
   *          The file's path.
   * @param inputStream
   *          a stream
   * @param isAppendMode
   *          Open the file for writing, with the specified append status.
   *          True if writing to the end of the file rather than the
   *          beginning.
   * @return true if writing success, false otherwise.
   */
  public static boolean writeStream(String filePath,
                                    InputStream inputStream, boolean isAppendMode) {
    // A null path returns false rather than throwing.
    if (filePath != null)
      return writeStream(new File(filePath), inputStream, isAppendMode);
    else
      return false;
  }

  /**
   * Writes from a stream to a file.
   *
   * @param f
   *          The File to write.
   * @param inputStream
   *          a stream
   * @return true if writing success, false otherwise.
   */
  public static boolean writeStream(File f, InputStream inputStream) {
    return writeStream(f, inputStream, false);
  }

  /**
   * Writes from a stream to a file.
   *
   * @param f
   *          The File to write.
   * @param inputStream
   *          a stream
   * @param isAppendMode
   *          True if writing to the end of the file rather than the
   *          beginning.
   * @return true if writing success, false otherwise.
   */
  public static boolean writeStream(File f, InputStream inputStream,
                                    boolean isAppendMode) {
    // The absolute path is used so that a bare relative name such as "x.txt" still has a parent
    // directory to create.
    createParentDirs(f.getAbsolutePath());
    try (OutputStream os = new FileOutputStream(f, isAppendMode)) {
      // Copies in 1024-byte chunks. Only the count returned by read is written, so a short final
      // read writes no stale bytes.
      byte[] b = new byte[1024];
      int bytes;
      // The input stream is read to its end but not closed here.
      while ((bytes = inputStream.read(b)) != -1) {
        os.write(b, 0, bytes);
      }
      os.flush();
    } catch (FileNotFoundException e) {
      throw new RuntimeException("FileNotFoundException occurred. ", e);
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    }
    // Every completed path returns true. Failures throw instead.
    return true;
  }

  /**
   * Deletes a file or directory and all sub-directories.
   * <p>
   * The difference between File.delete() and this method are:
   * <ul>
   * <li>A directory to be deleted does not have to be empty.</li>
   * </ul>
   *
   * @param filePath
   *          The file's path.
   * @return true if deleting success, false otherwise.
   */
  public static boolean deleteRecursively(String filePath) {
    // An empty path, or a path that does not exist, counts as already deleted.
    if (StringUtils.isEmpty(filePath)) {
      return true;
    }
    File f = new File(filePath);
    if (!f.exists())
      return true;
    if (f.isFile()) {
      return f.delete();
    }
    if (!f.isDirectory()) {
      // Something that exists but is neither a file nor a directory is left in place.
      return false;
    }
    // listFiles gives null on an I/O error. Only the final delete is then attempted, and it fails
    // on a non-empty directory.
    if (f.listFiles() != null) {
      for (File child : f.listFiles()) {
        if (child.isFile()) {
          // Child results are ignored. Any child left behind makes the final f.delete() return
          // false, so the result reflects only the top entry.
          child.delete();
        } else if (child.isDirectory()) {
          deleteRecursively(child.getAbsolutePath());
        }
      }
    }

    return f.delete();
  }

  /**
   * Writes a string to a file, with \t\n at the end of the content. And the encoding of the file
   * will be utf-8.
   *
   * @param content  the content of the file.
   * @param filePath the path of the file.
   * @return true if writing success, false otherwise.
   */
  public static boolean writeTabbedLine(String content, String filePath) {
    if (StringUtils.isBlank(content) || StringUtils.isBlank(filePath)) {
      return false;
    }
    File f = new File(filePath);
    // The file is always truncated; there is no append mode.
    try (FileOutputStream fos = new FileOutputStream(f);
         OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos, "UTF-8");
         BufferedWriter writer = new BufferedWriter(outputStreamWriter)) {
      // "abc" is written as "abc\t\n".
      writer.write(content + "\t\n");
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

}
