package opa.traffic;

import static org.junit.Assert.assertEquals;

import com.bratenor.behave.ApplicationTraffic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WfOpaTrafficAccumulatorTest {
    @Test
    public void throughputIsKeptOnlyForListedApps() {
        WfOpaTrafficAccumulator acc = WfOpaTrafficAccumulator.Create();
        acc.SetOpaAppList(new ArrayList<>(Arrays.asList("a")));
        acc.OnApplicationTraffic(1000, new ArrayList<>(Arrays.asList(new ApplicationTraffic("a", 0, 0))));
        acc.OnApplicationTraffic(2000, new ArrayList<>(Arrays.asList(
                new ApplicationTraffic("a", 1000, 10), new ApplicationTraffic("b", 5000, 0))));
        // 1000 bytes in 1000 ms: 8000 bit/s
        assertEquals(Long.valueOf(8000), acc.GetAppThroughput("a"));
        assertEquals(Long.valueOf(0), acc.GetAppThroughput("b"));
        assertEquals(1, acc.GetAppsThroughput().size());
    }
}
