/*
 * Shows the packs from the "sticker_pack_list" extra as plain text rows through an ArrayAdapter. A
 * tap starts the details screen with the tapped pack and the up button on. The names list is
 * filled in the same order as the packs, so the tap position indexes both.
 */
package com.renrafen.sticker.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists this app's sticker packs by name. A tap opens the pack's details.
 */
public class StickerPackListActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sticker_pack_list);
    // Final so the click lambda can capture it; without the extra, the loop below throws.
    final ArrayList<StickerPack> stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
    ArrayList<String> names = new ArrayList<>();
    for (StickerPack stickerPack : stickerPacks) {
      names.add(stickerPack.name);
    }
    ListView listView = findViewById(R.id.sticker_pack_list);
    listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    // Only position is used, so callers may pass a null view.
    listView.setOnItemClickListener((parent, view, position, id) -> {
      Intent intent = new Intent(this, StickerPackDetailsActivity.class);
      intent.putExtra("show_up_button", true);
      intent.putExtra("sticker_pack", stickerPacks.get(position));
      startActivity(intent);
    });
  }
}
