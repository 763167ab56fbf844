package com.zallenex.seemou.classes;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image into a file path, for the avatar upload.
 */
public class FilePathResolver {

	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// A media document ("image:42") from the document picker points at a MediaStore row
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			// A document id without a colon throws ArrayIndexOutOfBoundsException at split[1]. A
			// non-numeric part after it throws NumberFormatException.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			// The id is always mapped into the images table, whatever the document's type.
			uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(split[1]));
		}
		String path = null;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			path = getDataColumn(context, uri);
		}
		// Without a data column the Uri's own path is used; reading it then fails as an IOException
		return path != null ? path : uri.getPath();
	}

	private static String getDataColumn(Context context, Uri uri) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException if the result has no data
				// column. Only the first row is read.
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} finally {
			if (cursor != null) {
				// Closed in finally so the cursor is released even when reading the column throws.
				cursor.close();
			}
		}
		return null;
	}
}
