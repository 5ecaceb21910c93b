/*
 * Resolves a Uri to a path, either with a single content-provider query or straight from the Uri.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    // The file path behind a content or file address
    public static String getPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            // Asks the provider for its data column and uses the first row; a null cursor or an
            // empty result gives null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
            return null;
        }
        return uri.getPath();
    }
}
