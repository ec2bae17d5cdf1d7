/*
 * Logs to a temporary file at warn level and checks that the info message is dropped while the
 * warn and error messages are each written on their own line with their tag. The earlier level is
 * put back for other tests.
 */
package Util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LogTest {

  @Test
  public void messagesBelowTheLevelAreDroppedTheOthersTaggedInTheFile() throws Exception {
    File file = File.createTempFile("setip", ".log");
    int level = Log.getLogLevel();
    Log.startLog(file.getPath());
    Log.setLogLevel(Log.LOG_WARN);
    Log.write(Log.LOG_INFO, "dropped");
    Log.write(Log.LOG_WARN, "kept");
    Log.write(Log.LOG_ERROR, "failed");
    Log.stopLog();
    Log.setLogLevel(level);
    assertEquals("[warn] kept\n[error] failed\n", Files.readString(file.toPath()));
  }
}
