/*
 * Serializable response holding an int partition limit and an array of partition results. No code
 * here compares the array length with maxPartitions.
 */
package wefi.cl;

import java.io.Serializable;

public class ResCommunityCache implements Serializable
{
    private int maxPartitions;
    private ResPartition[] resPartitions;
    
    public int getMaxPartitions()
    {
        return maxPartitions;
    }
    
    public void setMaxPartitions(int maxPartitions)
    {
        this.maxPartitions = maxPartitions;
    }
    
    public ResPartition[] getResPartitions()
    {
        return resPartitions;
    }
    
    public void setResPartitions(ResPartition[] resPartitions)
    {
        this.resPartitions = resPartitions;
    }
}
