/*
 * Callbacks for actions chosen from a text-selection popup (colour, style, copy, notes, reading,
 * scriber), most carrying the selection's start and end offsets alongside tag, type index, colour
 * index or content.
 */
package com.example.dudao.widget.reading;

public interface OnPopClickListener{
    void onColorClick(String tag_str,int typeIndex,int colorIndex,int start,int end,String content);
    void onStyleClick(String tag_str,int typeIndex,int colorIndex,int start,int end,String content);

    void onCopyClick(String content);
    void onNotesClick(String tag_str,int typeIndex,int colorIndex,int start,int end);
    void onReadingClick(String content,int start,int end);
    void onScriberClick(String tag_str,int typeIndex,int colorIndex,int start,int end,boolean needRequestServer,String content);
}
