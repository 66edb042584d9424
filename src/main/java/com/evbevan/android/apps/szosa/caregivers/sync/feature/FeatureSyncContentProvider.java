/*
 * Content provider that stores nothing: onCreate reports false, query, getType and insert return
 * null, and delete and update report zero affected rows, whatever the arguments.
 */
package com.evbevan.android.apps.szosa.caregivers.sync.feature;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

public class FeatureSyncContentProvider extends ContentProvider {
	@Override
	public boolean onCreate() {
		// The platform reads false here as an unsuccessful load.
		return false;
	}

	@Nullable
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Nullable
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Nullable
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
