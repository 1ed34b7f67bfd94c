package com.bratenor.behave

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThroughputCalculatorTest {
    @Test fun ratesFromCumulativeSamples() {
        val calc = ThroughputCalculator.Create("test")
        calc.StartMeasuringThroughput()
        calc.SetThroughput(1000, 0, 0, 0, 0, 0)            // no previous sample: nothing counted
        calc.SetThroughput(2000, 1000, 500, 1000, 0, 0)    // 1000 B rx in 1 s = 8000 bit/s
        calc.SetThroughput(3000, 4000, 500, 2000, 1000, 500) // 3000 B rx in 1 s = 24000 bit/s, no tx
        calc.SetThroughput(3500, 100, 600, 3000, 4000, 500)  // rx counter reset: ignored
        assertEquals(24000L, calc.MaxRxThrpt())
        assertEquals(20000L, calc.WAvgRxThrpt())            // (8000*1000 + 24000*3000) / 4000
        assertEquals(4000L, calc.Rx())
        assertEquals(600L, calc.Tx())
        assertEquals(4000L, calc.MaxTxThrpt())              // 500 B in 1 s
        assertEquals(500L, calc.ThrptTimeMilli())
    }
}
