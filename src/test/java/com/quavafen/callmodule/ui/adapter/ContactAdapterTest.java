package com.quavafen.callmodule.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ContactInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ContactAdapterTest {

    @Test
    public void modifyListShowsTheContactsThemeAndItsButtonClosesThePage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ContactInfo contact = new ContactInfo("1", "Ann", "10086", "Sea", 1, false, "A", "");
        ContactAdapter adapter = ContactAdapter.Companion.newInstance(Collections.singletonList(contact),
                ContactAdapter.Type.MODIFY, activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        TextView state = list.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals("Sea", state.getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_modify).performClick();
        assertTrue(activity.isFinishing());
    }
}
