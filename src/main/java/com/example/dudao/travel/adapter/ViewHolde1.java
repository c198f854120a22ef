/*
 * Package-private final holder with a single public ImageView field, imgFmedal.
 */
package com.example.dudao.travel.adapter;

import android.widget.ImageView;

final class ViewHolde1 {

  public ImageView imgFmedal;

}
