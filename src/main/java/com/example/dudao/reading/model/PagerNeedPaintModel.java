/*
 * Describes one span on the current page that needs marking: a start and end position, plus color,
 * type and data-type values kept as strings. The constructor sets all five fields, and setters can
 * change each of them later.
 */
package com.example.dudao.reading.model;

//当前页面需要标记的内容
 public  class PagerNeedPaintModel {
    /**
     * The constructor stores start and end exactly as given, with no ordering or range checks.
     */
    private  int start;
    private  int end;
    private String colorIndex;
   private String typeIndex;
   private String dataType;

     public PagerNeedPaintModel(int start, int end, String colorIndex, String typeIndex, String dataType) {
        this.start = start;
        this.end = end;
        this.colorIndex = colorIndex;
        this.typeIndex = typeIndex;
        this.dataType = dataType;
    }

     public int getStart() {
         return start;
     }

     public void setStart(int start) {
         this.start = start;
     }

     public int getEnd() {
         return end;
     }

     public void setEnd(int end) {
         this.end = end;
     }

     public String getColorIndex() {
         return colorIndex;
     }

     public void setColorIndex(String colorIndex) {
         this.colorIndex = colorIndex;
     }

     public String getTypeIndex() {
         return typeIndex;
     }

     public void setTypeIndex(String typeIndex) {
         this.typeIndex = typeIndex;
     }

     public String getDataType() {
         return dataType;
     }

     public void setDataType(String dataType) {
         this.dataType = dataType;
     }
 }
