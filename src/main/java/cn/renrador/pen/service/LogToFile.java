/*
 * Appends log text or raw sync bytes to files in app storage directories and reads the sync bytes
 * back. logPath is static state shared by all methods: init and each writeToFile overload
 * overwrite it, and getSyc reads whatever was set last. To read a sync's data back, call
 * writeToFile with that syncId first, with no other writer in between. All write errors are caught
 * and printed, never thrown.
 */
package cn.renrador.pen.service;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogToFile
{
  public static final char DEBUG = 'd';
  public static final char ERROR = 'e';
  public static final char INFO = 'i';
  public static String TAG = "LogToFile";
  public static final char VERBOSE = 'v';
  public static final char WARN = 'w';
  /**
   * The last assignment wins; for example, a writeToFile(message) call moves getSyc away from any
   * sync directory.
   */
  public static String logPath;
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
  
  /**
   * Both e overloads only forward to writeToFile, so entries carry no level marker.
   */
  public static void e(String message)
  {
    writeToFile(message);
  }
  
  public static void e(String content, String syncId)
  {
    writeToFile(content, syncId);
  }
  
  /**
   * getExternalFilesDir(null) can return null when external storage is not available, and then
   * getPath throws NullPointerException.
   */
  public static String getFilePath(Context context)
  {
    return context.getExternalFilesDir(null).getPath();
  }
  
  /**
   * A type of 1 selects penLogs; any other value, including 0, selects onOffLogs.
   */
  public static void init(Context context, int type)
  {
    if (type == 1) {
      logPath = getFilePath(context) + "/penLogs";
    } else {
      logPath = getFilePath(context) + "/onOffLogs";
    }
  }
  
  public static void writeToFile(String message)
  {
    // Always writes to a fixed directory, replacing the path set by init
    logPath = "/storage/emulated/0/Android/data/cn.renrador.app.note/files/penLogs";
    // The name has no variable part, so every message lands in the one file log_.log, appended
    // because of the true flag.
    String fileName = logPath + "/log_" + ".log";
    String line = message + "\r\n";
    File dir = new File(logPath);
    // The mkdirs result is not checked; if it fails, opening the file throws
    // FileNotFoundException, which is caught below.
    if (!dir.exists()) {
      dir.mkdirs();
    }
    BufferedWriter writer = null;
    try
    {
      writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, true)));
      writer.write(line);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // writer is null when opening the stream threw. Otherwise close also flushes the buffered
      // line to disk.
      if (writer != null)
      {
        try
        {
          writer.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Each syncId gets its own directory; for syncId "12" the text is appended to
   * penLogs/syc12/head. No line ending is added, so repeated calls run together.
   */
  public static void writeToFile(String content, String syncId)
  {
    logPath = "/storage/emulated/0/Android/data/robotsyc/files/penLogs/syc" + syncId;
    String fileName = logPath + "/head";
    File dir = new File(logPath);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    BufferedWriter writer = null;
    try
    {
      writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, true)));
      writer.write(content);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (writer != null)
      {
        try
        {
          writer.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Appends bytes to the data file in the same syc<syncId> directory as head; getSyc reads this
   * file back.
   */
  public static void writeToFile(byte[] bytes, String syncId)
  {
    logPath = "/storage/emulated/0/Android/data/robotsyc/files/penLogs/syc" + syncId;
    String fileName = logPath + "/data";
    File dir = new File(logPath);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    try
    {
      FileOutputStream outputStream = new FileOutputStream(fileName, true);
      outputStream.write(bytes);
      outputStream.close();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Reads the whole data file under logPath (the one writeToFile(byte[], syncId) appends to) into
   * memory.
   */
  public byte[] getSyc()
    throws IOException
  {
    // A missing file throws FileNotFoundException, which is an IOException and reaches the caller.
    FileInputStream inputStream = new FileInputStream(logPath + "/data");
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
    byte[] buffer = new byte[1024];
    // Reads up to 1024 bytes per pass until read returns -1; a 2500-byte file is copied as 1024,
    // 1024 and 452 bytes.
    for (;;)
    {
      int read = inputStream.read(buffer);
      if (read == -1) {
        break;
      }
      outputStream.write(buffer, 0, read);
    }
    inputStream.close();
    return outputStream.toByteArray();
  }
}
