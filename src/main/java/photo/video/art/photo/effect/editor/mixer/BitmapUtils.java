/*
 * Static helpers that decode images from content URIs, files and resources at reduced size and
 * turn them upright with a Matrix. Decoders read only the bounds first, pick a sample size, then
 * decode again from a fresh stream. Orientation comes either from the MediaStore orientation
 * column in degrees or from EXIF tags. Two methods record the pre-rotation size in the shared
 * static imageWidth and imageHeight.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	public BitmapUtils() {
	}

	/**
	 * Returns the MediaStore orientation in degrees, or -1 unless exactly one row comes back;
	 * finally closes the cursor on both paths.
	 */
	public static int getExifOrientation(Context context, Uri srcUri) {
		Cursor cursor = context.getContentResolver().query(srcUri,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		try {
			if (cursor.getCount() != 1) {
				return -1;
			}
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Doubles the sample size while both halved dimensions stay above the request. Example:
	 * 4000x3000 with 500x500 gives halves 2000 and 1500; at 1 both exceed 500, so 2; at 2 we have
	 * 1000 and 750, so 4; at 4, 500 is not above 500, so 4 is returned. An image that already fits
	 * returns 1.
	 */
	public static int calculateInSampleSize(Options options, int reqWidth,
			int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int sampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / sampleSize) > reqHeight
					&& (halfWidth / sampleSize) > reqWidth) {
				sampleSize *= 2;
			}
		}
		return sampleSize;
	}

	/**
	 * Decodes the URI so its larger side is roughly bounded by requiredSize, then rotates it
	 * upright; the stream is reopened because the bounds pass has read the first one.
	 */
	public static Bitmap loadScaledBitmap(Context context, Uri uri,
			int requiredSize) throws IOException {

		InputStream in = context.getContentResolver().openInputStream(uri);

		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();

		int orientation = getExifOrientation(context, uri);

		int width, height;

		// For 90 or 270 degree images the stored sides are swapped, so the size test uses upright
		// dimensions.
		if (orientation == 90 || orientation == 270) {
			width = options.outHeight;
			height = options.outWidth;
		} else {
			width = options.outWidth;
			height = options.outHeight;
		}
		in = context.getContentResolver().openInputStream(uri);

		Bitmap sourceBitmap;

		if (width > requiredSize || height > requiredSize) {

			float widthTmp = width;
			float heightTmp = height;

			float ratio = Math.max(widthTmp / requiredSize, heightTmp
					/ requiredSize);

			Options decodeOptions = new Options();
			// The ratio is truncated, not rounded to a power of two: 3000x2000 with requiredSize
			// 1024 gives 2.93, so inSampleSize 2.
			decodeOptions.inSampleSize = (int) ratio;
			sourceBitmap = BitmapFactory.decodeStream(in, null, decodeOptions);

		} else {
			sourceBitmap = BitmapFactory.decodeStream(in);
		}
		in.close();

		// A -1 from getExifOrientation or a zero orientation skips the rotation.
		if (orientation > 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(orientation);

			sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
					sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
					true);
		}

		return sourceBitmap;
	}

	/**
	 * Overwritten with the pre-rotation bitmap size by applyExifOrientation and
	 * applyFileExifRotation.
	 */
	static int imageWidth, imageHeight;

	/**
	 * Rotates by the MediaStore orientation and returns a mutable ARGB_8888 copy; if the query
	 * does not give exactly one row, the copy is made unrotated.
	 */
	public static Bitmap applyExifOrientation(Context context, Uri uri, Bitmap bitmap) {
		Matrix m = new Matrix();
				
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		
		int orientation;
		try {
			if (cursor.getCount() != 1) {
				return bitmap.copy(Bitmap.Config.ARGB_8888, true);
			}

			cursor.moveToFirst();

			orientation = cursor.getInt(0);
		} finally {
			cursor.close();
		}
		
		int width = imageWidth = bitmap.getWidth();
    	int height = imageHeight = bitmap.getHeight();
    	boolean filter = false;
    	
		if (orientation > 0) {
			m.preRotate(orientation);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, filter);
		}

		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	/**
	 * Two-pass resource decode; inJustDecodeBounds must be reset before the second call, or it
	 * yields bounds only and no bitmap.
	 */
	public static Bitmap decodeSampledResource(Resources res, int resId,
			int reqWidth, int reqHeight) {
		final Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
	
	/**
	 * Maps an EXIF orientation constant to a rotate or mirror matrix and returns a new bitmap,
	 * recycling the input, so callers must not reuse it. NORMAL and unknown values return the
	 * input untouched; an OutOfMemoryError returns null.
	 */
	public static Bitmap applyOrientationTransform(Bitmap bitmap, int orientation) {
		Matrix matrix = new Matrix();
		boolean filter = true;
		
		switch (orientation) {
		case ExifInterface.ORIENTATION_NORMAL:
			return bitmap;
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
			matrix.setScale(-1, 1);
		}
		break;
		case ExifInterface.ORIENTATION_ROTATE_180: {
			matrix.setRotate(180);
		}
		break;

		case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
			matrix.setRotate(180);
			matrix.postScale(-1, 1);
		}
		break;

		case ExifInterface.ORIENTATION_TRANSPOSE: {
			matrix.setRotate(90);
			matrix.postScale(-1, 1);
		}
		break;

		case ExifInterface.ORIENTATION_ROTATE_90: {
			matrix.setRotate(90);
		}
		break;

		case ExifInterface.ORIENTATION_TRANSVERSE: {
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
		}
		break;

		case ExifInterface.ORIENTATION_ROTATE_270: {
			matrix.setRotate(-90);
		}
		break;

		default:
			return bitmap;
		}
		try {
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix,
					filter);
			bitmap.recycle();
			return newBitmap;
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Scales the source to cover newwidth by newheight and centres it, cropping the overflow.
	 * Example: 400x200 into 100x100 gives ratios 0.25 and 0.5; 0.5 wins, scaling to 200x100 drawn
	 * at left -50, so 50 pixels are cut from each side.
	 */
	public static Bitmap centerCropBitmap(Bitmap source, int newheight,
			int newwidth) {

		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		float widthRatio = (float) newwidth / sourceWidth;
		float heightRatio = (float) newheight / sourceHeight;
		float finalRatio = Math.max(widthRatio, heightRatio);

		float scaledWidth = sourceWidth * finalRatio;
		float scaledHeight = sourceHeight * finalRatio;

		float left = (newwidth - scaledWidth) / 2;
		float top = (newheight - scaledHeight) / 2;

		RectF target = new RectF(left, top, left + scaledWidth, top
				+ scaledHeight);

		Bitmap dest = Bitmap.createBitmap(newwidth, newheight,
				source.getConfig());
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(source, null, target, null);
		return dest;
	}

	/**
	 * Uses the largest power-of-two sample that keeps both sides at or above the request, or
	 * returns null on IOException. Example: 4000x3000 for 800x600: scale 1 and 2 pass, at 4 the
	 * halved width 500 is below 800, so 4 is used, giving 1000x750.
	 */
	public static Bitmap decodeSampledFile(File file, int height, int width) {
		Bitmap b = null;
		try {

			Options o = new Options();
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(file);
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			int scale = 1;

			while (true) {
				if ((o.outWidth / scale / 2) < width
						|| (o.outHeight / scale / 2) < height) {
					break;
				}
				scale *= 2;
			}
			
			Options o2 = new Options();
			o2.inSampleSize = scale;

			in = new FileInputStream(file);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		} catch (IOException e) {

			return null;
		}
		return b;

	}

	/**
	 * Rotates by the file's EXIF orientation and returns a mutable ARGB_8888 copy, or null if
	 * reading EXIF throws IOException.
	 */
	public static Bitmap applyFileExifRotation(File file, Bitmap bitmap) {
		Bitmap b = null;
		try {
			ExifInterface exif = new ExifInterface(file.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);

			int rotation = 0;
			switch (orientation) {

			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			case ExifInterface.ORIENTATION_NORMAL:
				// NORMAL maps to 1, and the rotation > 1 test treats 0 and 1 alike as no turn;
				// mirrored orientations hit the default and stay unrotated.
				rotation = 1;
				break;
		
			default:				
				rotation = 0;
				break;
			}
			
			Matrix matrix = new Matrix();
			imageWidth = bitmap.getWidth();
	    	imageHeight = bitmap.getHeight();
	    	boolean filter = false;

			if (rotation > 1) {				
				matrix.preRotate(rotation);
				
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, filter);
			}
			
			b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		
			
		} catch (IOException e) {
		}
		
		return b;
	}
		
	
	/**
	 * Same switch, recycling and null-on-OutOfMemoryError behaviour as applyOrientationTransform.
	 */
	public static Bitmap applyOrientationTransformSafe(Bitmap bitmap, int orientation) {
		
		Matrix matrix = new Matrix();
		boolean filter = true;
		
		switch (orientation) {
		case ExifInterface.ORIENTATION_NORMAL:
			return bitmap;
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
			matrix.setScale(-1, 1);
		}
		break;
		case ExifInterface.ORIENTATION_ROTATE_180: {
			matrix.setRotate(180);
		}
		break;

		case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
			matrix.setRotate(180);
			matrix.postScale(-1, 1);
		}
		break;

		case ExifInterface.ORIENTATION_TRANSPOSE: {
			matrix.setRotate(90);
			matrix.postScale(-1, 1);
		}
		break;

		case ExifInterface.ORIENTATION_ROTATE_90: {
			matrix.setRotate(90);
		}
		break;

		case ExifInterface.ORIENTATION_TRANSVERSE: {
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
		}
		break;

		case ExifInterface.ORIENTATION_ROTATE_270: {
			matrix.setRotate(-90);
		}
		break;

		default:
			return bitmap;
		}
		try {
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix,
					filter);
			bitmap.recycle();
			return newBitmap;
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
