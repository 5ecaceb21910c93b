/*
 * Shows page thumbnails in a grid and reports the chosen page back to the activity that started
 * it. onCreate builds the ThumbnailAdapter and wires a click listener that returns a 1-based
 * "page" extra with RESULT_OK, then finishes. If building the adapter runs out of memory, page 1
 * is returned instead. onPause and onDestroy both detach drawable callbacks from the grid's
 * children and drop the grid and adapter references.
 */
package galvevo.xiinotes.english;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import common.ThumbnailAdapter;

public class PagesThumbsActivity extends AppCompatActivity {

    private GridView gridView;
    private ThumbnailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_thumbs);
        gridView = findViewById(R.id.gridview);
        gridView.setFastScrollEnabled(false);
        try {
            adapter = new ThumbnailAdapter(this);
        } catch (OutOfMemoryError e) {
            Intent data = new Intent();
            data.putExtra("page", 1);
            // When this activity is embedded in a parent activity, the result has to be set on the
            // parent, or the caller would not receive it.
            if (getParent() == null) {
                setResult(Activity.RESULT_OK, data);
            } else {
                getParent().setResult(Activity.RESULT_OK, data);
            }
            finish();
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                Intent data = new Intent();
                // Grid positions are 0-based while the returned page is 1-based, so tapping the
                // first thumbnail returns page 1.
                data.putExtra("page", position + 1);
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, data);
                } else {
                    getParent().setResult(Activity.RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gridView != null) {
            int count = gridView.getCount();
            for (int j = 0; j < count; j++) {
                // getChildAt only covers the child views currently attached, so indices beyond
                // them up to getCount yield null and are skipped; the children are cast on the
                // assumption that they are ImageViews.
                ImageView image = (ImageView) gridView.getChildAt(j);
                if (image != null && image.getDrawable() != null) {
                    // Clearing the callback stops the drawable from keeping a reference back to
                    // its view.
                    image.getDrawable().setCallback(null);
                }
            }
            gridView = null;
            adapter = null;
        }
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gridView != null) {
            int count = gridView.getCount();
            for (int j = 0; j < count; j++) {
                ImageView image = (ImageView) gridView.getChildAt(j);
                if (image != null && image.getDrawable() != null) {
                    image.getDrawable().setCallback(null);
                }
            }
            gridView = null;
            adapter = null;
        }
        System.gc();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
