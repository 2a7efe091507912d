/*
 * A content provider registered under MediaStore.AUTHORITY. Both insert and call go through add,
 * which hands out sequential IDs and keeps each URI's backing file in a per-instance map. openFile
 * opens that file in the requested mode, so whatever a test writes through a returned URI lands in
 * the mapped file. query, getType, update and delete return fixed values and touch nothing.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, in tests only, for the system's media provider, which Robolectric lacks: a scanned file
 * gets a content URI that reads and writes that file, and an inserted image a file of its own.
 */
public class MediaProvider extends ContentProvider {
	/** Robolectric's MediaStore.Images.Media.getBitmap gives a blank stub; this one decodes the image. */
	@Implements(MediaStore.Images.Media.class)
	public static class DecodingMedia {
		@Implementation
		protected static Bitmap getBitmap(android.content.ContentResolver resolver, Uri uri) throws IOException {
			// Reads through the resolver, so a URI under MediaStore.AUTHORITY is served by
			// whichever provider is registered there, such as this one. The stream is closed even
			// if decoding throws.
			try (InputStream in = resolver.openInputStream(uri)) {
				return BitmapFactory.decodeStream(in);
			}
		}
	}

	/**
	 * Entries are never removed, and delete changes nothing, so the map's size is the number of
	 * URIs handed out so far.
	 */
	private final Map<Uri, File> files = new HashMap<>();

	static void register() {
		// Until this runs, MediaStore URIs reach no provider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	private Uri add(File file) {
		// IDs count from 1 by map size: the first file added gets .../media/1, the second
		// .../media/2.
		Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() + 1);
		files.put(uri, file);
		return uri;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The uri and values are ignored. The file is named from the size before add runs, so the
		// first insert gives media0 under ID 1; the file is not created here.
		return add(new File(getContext().getCacheDir(), "media" + files.size()));
	}

	@Override
	public Bundle call(String method, String path, Bundle extras) {
		Bundle out = new Bundle();
		// The path argument is taken as a file path, and the method name is ignored; the new URI
		// comes back under Intent.EXTRA_STREAM.
		out.putParcelable(Intent.EXTRA_STREAM, add(new File(path)));
		return out;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// parseMode turns a mode string such as "r" or "w" into ParcelFileDescriptor flags for the
		// mapped file.
		return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 1;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
