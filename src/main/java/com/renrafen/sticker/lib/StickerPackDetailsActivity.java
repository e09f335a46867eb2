/*
 * Builds the screen from the StickerPack parceled in the "sticker_pack" extra. The name and
 * publisher go into text views, then one ImageView is added per sticker file, read from assets. A
 * file that can't be opened gets the error drawable instead, so the row always holds one image
 * view per sticker name.
 */
package com.renrafen.sticker.lib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one sticker pack: its name, publisher and stickers. The up button shows when the
 * "show_up_button" extra says so, and closes the screen.
 */
public class StickerPackDetailsActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sticker_pack_details);
    StickerPack stickerPack = getIntent().getParcelableExtra("sticker_pack");
    // A missing extra defaults to false, so the up button stays hidden unless the caller asks for
    // it.
    getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
    ((TextView) findViewById(R.id.pack_name)).setText(stickerPack.name);
    ((TextView) findViewById(R.id.pack_publisher)).setText(stickerPack.publisher);
    LinearLayout images = findViewById(R.id.sticker_images);
    for (String imageFile : stickerPack.stickers) {
      ImageView imageView = new ImageView(this);
      // The path is the pack identifier plus the file name, e.g. "circles" and "1.png" give
      // "circles/1.png".
      try (InputStream in = getAssets().open(stickerPack.identifier + "/" + imageFile)) {
        imageView.setImageDrawable(Drawable.createFromStream(in, imageFile));
      } catch (IOException e) {
        imageView.setImageResource(R.drawable.sticker_error);
      }
      images.addView(imageView);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the up button, and finish() returns to whichever screen started this
    // one.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
