package com.dalberio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void inflatesLayoutAndFindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        QuitDialogLayoutBinding quit = QuitDialogLayoutBinding.inflate(inflater);
        assertSame(quit.quitRadioGroup, quit.keepRunningRadio.getParent());
        assertEquals(3, quit.quitRadioGroup.getChildCount());

        LoadingListviewFrameBinding frame = LoadingListviewFrameBinding.inflate(inflater);
        assertSame(frame.getRoot(), frame.list.getParent());
        assertSame(frame.getRoot(), frame.empty.getRoot().getParent());
    }
}
