/*
 * Lets Glide's file loader read files as InputStreams. open creates a FileInputStream,
 * getDataClass reports the stream type, and close shuts the stream that open returned.
 */
package unnamed;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a {@link InputStream} to load a file.
 */
public class FileInputStreamOpener implements FileLoader.FileOpener {
  /**
   * data must be the stream that open returned; any other type fails the cast.
   */
  @Override
  public void close(Object data) throws IOException {
    ((InputStream) data).close();
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public Object open(File file) throws FileNotFoundException {
    // Throws FileNotFoundException when the file is missing or cannot be opened for reading.
    return new FileInputStream(file);
  }
}
