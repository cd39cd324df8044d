// Stand-in for the host IDE: EJB helpers (password encoding for data source descriptors).
package oracle.jdeveloper.ejb;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class EjbUtils
{
  private static final byte[] KEY = "ejb-datasource".getBytes(StandardCharsets.UTF_8);

  /** Encodes a password for a descriptor as "{xor}" plus Base64 of its XOR-masked bytes; null stays null. */
  public static String encryptPassword(String password)
  {
    if (password == null)
    {
      return null;
    }
    byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < bytes.length; i++)
    {
      bytes[i] ^= KEY[i % KEY.length];
    }
    return "{xor}" + Base64.getEncoder().encodeToString(bytes);
  }
}
