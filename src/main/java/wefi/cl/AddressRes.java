package wefi.cl;

import java.io.Serializable;

/**
 * Old connect response: address part (no fields are read by the client).
 */
public class AddressRes implements Serializable
{
    private static final long serialVersionUID = 0L;

}
