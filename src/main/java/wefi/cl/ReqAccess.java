/*
 * Request subtype whose only addition is a toString that puts "Access message: " before Request's
 * inherited text.
 */
package wefi.cl;

public class ReqAccess extends Request
{
    @Override
    public String toString()
    {
        return new StringBuilder("Access message: ").append(super.toString()).toString();
    }
}
