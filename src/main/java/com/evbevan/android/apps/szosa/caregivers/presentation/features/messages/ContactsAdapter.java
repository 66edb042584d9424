/*
 * List adapter for ApiContact entries that lets several contacts be selected at once and turns the
 * selection into display text and id arrays. selectItemAtPosition toggles a contact in or out of
 * mSelectedContacts, and getView highlights each row whose contact is in that list. The id getters
 * split the selection by role: contacts give their user id and professionals their own id, both as
 * strings. Exceptions while building a row are recorded to Crashlytics rather than thrown.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPerson;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends ArrayAdapter<ApiContact> {

    private Activity mContext;
    private AccountHelper mAccountHelper;
    /**
     * Selected contacts in the order they were picked; membership is checked with indexOf and
     * remove, which rely on ApiContact's equals.
     */
    List<ApiContact> mSelectedContacts = new ArrayList<>();


    public ContactsAdapter(List<ApiContact> items, Activity context) {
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
        // Toggles membership, so tapping the same position twice adds and then removes it, and a
        // contact is never added twice by this method.
        if (mSelectedContacts.indexOf(getItem(position)) != -1) {
            mSelectedContacts.remove(getItem(position));
        } else {
            mSelectedContacts.add(getItem(position));
        }
        notifyDataSetChanged();
    }

    public String getSelectedParticipantsForView() {
        String result = "";
        for (ApiContact contact : mSelectedContacts) {
            // Each name is followed by ". ", so selecting A and then B gives "A. B. " with a
            // trailing space; an empty selection gives "".
            result += contact.getFullName() + ". ";
        }
        return result;
    }

    public String[] getSelectedContacts() {
        List<String> result = new ArrayList<>();
        for (ApiContact contact : mSelectedContacts) {
            // Only CONTACT entries are kept here and only PROFESSIONAL entries in
            // getSelectedProfessionals, so a contact with any other role type appears in neither
            // array but still appears in the display text.
            if (contact.getRolType() == ApiPerson.RolType.CONTACT) {
                result.add(String.valueOf(contact.getUserId()));
            }
        }
        // An empty selection yields an empty array, not null.
        return result.toArray(new String[0]);
    }

    public String[] getSelectedProfessionals() {
        List<String> result = new ArrayList<>();
        for (ApiContact contact : mSelectedContacts) {
            if (contact.getRolType() == ApiPerson.RolType.PROFESSIONAL) {
                // Professionals are identified by getId, while contacts in getSelectedContacts use
                // getUserId.
                result.add(String.valueOf(contact.getId()));
            }
        }
        return result.toArray(new String[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        try {
            // If inflation or holder setup throws, the failure is recorded and the incoming
            // convertView is returned unchanged, which is null when no view was being recycled.
            if (convertView == null) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.login_person_list_item, null);
                // Configure view holder
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.hPersonName = convertView.findViewById(R.id.person_name);
                viewHolder.hPersonAvatar = convertView.findViewById(R.id.person_avatar);
                convertView.setTag(viewHolder);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return convertView;
        }

        try {
            // Fill the data into the view using the data holder
            // (we use an object tag in order to avoid multiple findViewById() calls)
            ViewHolder holder = (ViewHolder) convertView.getTag();
            ApiContact contact = getItem(position);
            holder.hPersonName.setText(contact.getFullName());

            // Load avatar with glide
            if (!TextUtils.isEmpty(contact.getAvatar())) {
                Glide.with(mContext)
                        .load(AndroidUtils.ImageUtils.getAuthenticatedUrl(contact.getAvatar(), mAccountHelper.getAuthToken()))
                        .circleCrop()
                        .into(holder.hPersonAvatar);
            } else {
                // If not having any avatar, set default one
                Glide.with(mContext).load(R.drawable.szosa_big_logo).circleCrop().into(holder.hPersonAvatar);
            }

            // Set view color
            if (mSelectedContacts.indexOf(getItem(position)) != -1) {
                convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryLight));
            } else {
                convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white80));
            }
        } catch (Exception e) {
            // A failure while filling the row is recorded, and the partly filled view is still
            // returned.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return convertView;
    }
}
