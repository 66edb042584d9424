/*
 * List adapter that shows ApiPerson entries as a name and a circular avatar, with at most one
 * highlighted row. The selection is kept as a position index; selectItemAtPosition stores it and
 * redraws the list, and getView compares each row's position with it to pick the background.
 * Avatars load through Glide from a URL built with the account's auth token, and a bundled logo is
 * used when a person has no avatar.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPerson;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;

public class PersonsAdapter extends ArrayAdapter<ApiPerson> {

    private Activity mContext;
    /**
     * -1 means nothing is selected, since list positions start at 0 and never equal it.
     */
    private int mSelectedPosition = -1;
    private AccountHelper mAccountHelper;

    public PersonsAdapter(ApiPerson[] items, Activity context) {
        super(context, R.layout.login_person_list_item, items);
        mContext = context;
        mAccountHelper = new AccountHelperImpl(context);
    }

    // View lookup cache
    static class ViewHolder {
        protected TextView hPersonName;
        protected ImageView hPersonAvatar;
    }

    public void selectItemAtPosition(int position) {
        // The position is stored rather than the item, so if the items change order the highlight
        // stays on the same position.
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Inflated without a parent, so the root layout attributes of the item layout are not
            // applied to the row.
            convertView = mContext.getLayoutInflater().inflate(R.layout.login_person_list_item, null);
            // Configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.hPersonName = convertView.findViewById(R.id.person_name);
            viewHolder.hPersonAvatar = convertView.findViewById(R.id.person_avatar);
            convertView.setTag(viewHolder);
        }

        // Fill the data into the view using the data holder
        // (we use an object tag in order to avoid multiple findViewById() calls)
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ApiPerson person = getItem(position);
        holder.hPersonName.setText(person.getFullName());

        // Load avatar with glide
        if (!TextUtils.isEmpty(person.getAvatar())) {
            Glide.with(mContext)
                    .load(AndroidUtils.ImageUtils.getAuthenticatedUrl(person.getAvatar(), mAccountHelper.getAuthToken()))
                    .circleCrop()
                    .into(holder.hPersonAvatar);
        } else {
            // If not having any avatar, set default one
            Glide.with(mContext).load(R.drawable.szosa_big_logo).circleCrop().into(holder.hPersonAvatar);
        }

        // Set view color
        if (mSelectedPosition == position) {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryLight));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white80));
        }

        return convertView;
    }
}
