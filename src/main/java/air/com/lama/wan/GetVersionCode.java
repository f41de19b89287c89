/*
 * Prints a fixed version name string to standard output.
 */
package air.com.lama.wan;

public class GetVersionCode {
  public static void main(String[] args) {
    String versionName = "1.0.0";
    System.out.println(versionName);
  }
}
