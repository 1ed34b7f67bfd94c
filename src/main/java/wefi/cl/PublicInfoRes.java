package wefi.cl;

import java.io.Serializable;

/**
 * Public information the server holds about the connected network.
 */
public class PublicInfoRes implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String name;
    private int category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

}
