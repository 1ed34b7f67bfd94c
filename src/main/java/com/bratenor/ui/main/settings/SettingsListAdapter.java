/*
 * Adapts a mutable list of settings rows to a list view. It picks a layout for each row from its
 * type, then styles the row from its type, enabled flag and value. The adapter reads only its own
 * list reference. setSettingsList replaces that list and extendedItemClicked edits it in place;
 * both then call notifyDataSetChanged so the view asks again for the count, the view types and the
 * row views. Expanding an EXTENDED row inserts its child rows and then a disabled separator right
 * after it. Collapsing removes that same number of rows.
 */
package com.bratenor.ui.main.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dalberio.R;

import java.util.List;

class SettingsListAdapter extends ArrayAdapter<SettingsListItem> {

    private static final String TAG = "SettingsListAdapter";
    private Context m_context;
    private List<SettingsListItem> m_settingsList;

    public SettingsListAdapter(Context context, int resource, List<SettingsListItem> items)
    {
        super(context, resource, items);
        m_context = context;
        m_settingsList = items;
    }

    /**
     * Populate new items in the list.
     */
    public void setSettingsList(List<SettingsListItem> settingsList)
    {
        m_settingsList = settingsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Counts m_settingsList, not the list handed to the superclass, so a list passed to
        // setSettingsList controls the row count.
        return m_settingsList.size();
    }

    @Override
    public int getViewTypeCount()
    {
        // The TYPES_NUM sentinel sets how many view types exist, so every real type value must be
        // below it for view recycling to work.
        return SettingsListItem.Type.TYPES_NUM.value;
    }

    @Override
    public int getItemViewType(int position)
    {
        Log.d(TAG, "size: " + m_settingsList.size() + " position: " + position);
        Log.d(TAG, "item: " + m_settingsList.get(position));
        Log.d(TAG, "title: " + m_settingsList.get(position).title);
        Log.d(TAG, "type: " + m_settingsList.get(position).type);
        Log.d(TAG, "value: " + m_settingsList.get(position).value);
        // The type's numeric value is the view type ID, so a recycled convertView always comes
        // from a row of the same type and already has the matching layout.
        return ((SettingsListItem)m_settingsList.get(position)).type.value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SettingsListItem settingsItem = m_settingsList.get(position);
        if (convertView == null)
        {
            LayoutInflater li = LayoutInflater.from(m_context);
            convertView = li.inflate(getItemLayout(position), null);
        }

        TextView title = convertView.findViewById(android.R.id.text1);
        TextView summary = convertView.findViewById(android.R.id.text2);

        // title is null when the inflated layout has no text1 view.
        if (title != null)
        {
            try
            {
                title.setTextSize(20f);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Separators keep their layout's own look. Other rows reset to a transparent background
        // first, which clears any gray or highlight left on a recycled view.
        if (!settingsItem.type.equals(SettingsListItem.Type.SEPARATOR))
        {
            convertView.setBackgroundColor(m_context.getResources().getColor(android.R.color.transparent));
            title.setTextColor(m_context.getResources().getColor(R.color.weFiSecondaryColor));
            summary.setTextColor(m_context.getResources().getColor(android.R.color.secondary_text_dark));

            title.setText(settingsItem.title);
            summary.setText(settingsItem.summary);
        }

        // Runs after the reset above, so disabled rows end up gray.
        if (!isEnabled(position))
        {
            convertView.setBackgroundColor(Color.DKGRAY);
        }

        switch (SettingsListItem.Type.getType(getItemViewType(position)))
        {
            case EXTENDED:
                // For EXTENDED rows, value is the expanded flag. When it is true, the
                // primary-color background replaces any gray set above.
                if ((Boolean)settingsItem.value)
                {
                    convertView.setBackgroundColor(m_context.getResources().getColor(R.color.wefiPrimaryColor));
                    summary.setTextColor(m_context.getResources().getColor(R.color.wefi43Gray));
                }
                break;
            // CHECK_BOX rows use the multiple-choice layout, whose title is cast to
            // CheckedTextView; value holds the checked state.
            case CHECK_BOX:
                ((CheckedTextView)title).setChecked((Boolean)settingsItem.value);
                break;
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return m_settingsList.get(position).enabled;
    }

    /***
     * This function handles clicks on extended items.
     * It changes state of the item from collapsed to extended or vice versa.
     * Then it adds or removes its extendedItems.
     * @param item
     */
    public void extendedItemClicked(SettingsListItem item)
    {
        if (!item.type.equals(SettingsListItem.Type.EXTENDED))
        {
            return;
        }

        Boolean currState = (Boolean)item.value;
        currState = !currState;

        int pos = m_settingsList.indexOf(item);
        int len = item.extendedItems.size();

        item.value = currState;
        if (!currState)
        {
            // removes the extended items plus the trailing separator
            while (len >= 0)
            {
                // Each removal at pos + 1 shifts the next row into that slot. The loop runs len +
                // 1 times, so with 3 children it removes 4 rows.
                m_settingsList.remove(pos + 1);
                len--;
            }
        }
        else
        {
            for (SettingsListItem curr : item.extendedItems)
            {
                // Pre-increment keeps the children in order right after the parent. With the
                // parent at 5 and 2 children, they land at 6 and 7 and the separator at 8.
                m_settingsList.add(++pos, curr);
            }
            // An anonymous subclass with an initializer block makes a separator row that is
            // disabled, so it cannot be clicked.
            m_settingsList.add(++pos, new SettingsListItem()
            {
                {
                    type = Type.SEPARATOR;
                    enabled = false;
                }
            });
        }
        notifyDataSetChanged();
    }

    /**
     * Returns proper item layout regarding given position.
     */
    private int getItemLayout(int position)
    {
        // EXTENDED rows, the sentinel and any unmatched type all fall through to the two-line
        // layout.
        switch (SettingsListItem.Type.getType(getItemViewType(position)))
        {
            case CHECK_BOX:
                return R.layout.wefi_settings_simple_list_item_multiple_choice;

            case SEPARATOR:
                return R.layout.wefi_settings_list_item_separator;

            case EXTENDED:
            case TYPES_NUM:
            default:
                return android.R.layout.simple_list_item_2;
        }
    }
}
