/*
 * Holds up to eight BorderCode entries for a table or cell, plus two flag arrays that record
 * whether each side counts at table level, at cell level, or both. readBrc80 and readBrc replace a
 * side and set both flags from whether the code is non-zero. setBorder, parse and readBorderCell
 * change only the cell flags, and setDefault changes only the table flags. parse and
 * readBorderCell edit the existing BorderCode through orCreate, so calling them after a read keeps
 * that side's other fields.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * The eight border sides of a table or of one cell, indexed like TableProperties.BORDER_*.
 * Sides read from BRC80/BRC operands count at table and at cell level; sides set from cell records
 * (TC80 borders, per-cell sprms) count at cell level only. All-zero borders specify nothing.
 */
public class TableBorders {
    /**
     * Label order follows the side indexes and is used only by dump.
     */
    private static final String[] SIDES = {"top", "left", "bottom", "right", "insideH", "insideV", "tl2br", "tr2bl"};

    /**
     * An entry stays null until a side is read, set or created by orCreate.
     */
    private BorderCode[] borders = new BorderCode[8];
    private boolean[] tableSet = new boolean[8];
    private boolean[] cellSet = new boolean[8];

    public void readBrc80(int side, ByteReader reader, int offset) {
        BorderCode bc = new BorderCode();
        bc.read(reader, offset);
        borders[side] = bc;
        // An all-zero code is still stored, so getTop and the other getters return it while both
        // has-methods report false for that side.
        tableSet[side] = cellSet[side] = !bc.isZero();
    }

    public void readBrc(int side, ByteReader reader, int offset) {
        BorderCode bc = new BorderCode();
        bc.readNew(reader, offset);
        borders[side] = bc;
        tableSet[side] = cellSet[side] = !bc.isZero();
    }

    public void setBorder(int side, BorderCode bc) {
        borders[side] = bc;
        // Only cellSet changes here. After readBrc marks a side, setBorder(side, null) leaves the
        // table flag true while the getter returns null.
        cellSet[side] = bc != null && !bc.isZero();
    }

    /** Four brcType bytes (top, left, bottom, right) of one cell. */
    public void parse(ByteReader reader, int offset) {
        // Reads one byte per side at offset + side, so bottom (index 2) comes from offset + 2. The
        // side is marked as set even when the byte is 0, unlike readBrc80.
        for (int side = 0; side < TableProperties.BORDER_SIDE_COUNT; side++) {
            orCreate(side).brcType = reader.readUnsignedByte(offset + side);
            cellSet[side] = true;
        }
    }

    /** COLORREF of one side of one cell. */
    public void readBorderCell(int side, ByteReader reader, int offset) {
        // Only the colour is written, so a brcType set earlier by parse survives.
        orCreate(side).setColorRef(reader, offset);
        cellSet[side] = true;
    }

    /** Single half-point automatic borders on the six table sides. */
    public void setDefault() {
        // Covers only indexes 0 to 5. The two diagonals and every cell flag keep their earlier
        // values.
        for (int side = 0; side < 6; side++) {
            BorderCode bc = new BorderCode();
            bc.brcType = 1;
            bc.dptLineWidth = 4;
            borders[side] = bc;
            tableSet[side] = true;
        }
    }

    private BorderCode orCreate(int side) {
        if (borders[side] == null) {
            borders[side] = new BorderCode();
        }
        return borders[side];
    }

    public TableBorders copy() {
        TableBorders tb = new TableBorders();
        for (int i = 0; i < 8; i++) {
            // Null sides stay null, and each present side goes through BorderCode.copy.
            tb.borders[i] = borders[i] == null ? null : borders[i].copy();
        }
        // Cloning the flag arrays lets flags be changed on the copy without touching this
        // instance.
        tb.tableSet = tableSet.clone();
        tb.cellSet = cellSet.clone();
        return tb;
    }

    public void dump() {
        for (int i = 0; i < 8; i++) {
            if (borders[i] != null) {
                // A side flagged at both levels prints as "top (table) (cell)".
                borders[i].dump(SIDES[i] + (tableSet[i] ? " (table)" : "") + (cellSet[i] ? " (cell)" : ""));
            }
        }
    }

    /**
     * Returns false when every side is unset, including a fresh instance.
     */
    private static boolean any(boolean[] set) {
        for (int i = 0; i < set.length; i++) {
            if (set[i]) return true;
        }
        return false;
    }

    public boolean hasTableBorders() { return any(tableSet); }
    public boolean hasCellBorders() { return any(cellSet); }

    public boolean hasTop() { return tableSet[TableProperties.BORDER_TOP]; }
    public boolean hasLeft() { return tableSet[TableProperties.BORDER_LEFT]; }
    public boolean hasBottom() { return tableSet[TableProperties.BORDER_BOTTOM]; }
    public boolean hasRight() { return tableSet[TableProperties.BORDER_RIGHT]; }
    public boolean hasInsideH() { return tableSet[TableProperties.BORDER_INSIDE_H]; }
    public boolean hasInsideV() { return tableSet[TableProperties.BORDER_INSIDE_V]; }
    public boolean hasTl2br() { return tableSet[TableProperties.BORDER_TL2BR]; }
    public boolean hasTr2bl() { return tableSet[TableProperties.BORDER_TR2BL]; }

    public boolean hasCellTop() { return cellSet[TableProperties.BORDER_TOP]; }
    public boolean hasCellLeft() { return cellSet[TableProperties.BORDER_LEFT]; }
    public boolean hasCellBottom() { return cellSet[TableProperties.BORDER_BOTTOM]; }
    public boolean hasCellRight() { return cellSet[TableProperties.BORDER_RIGHT]; }
    public boolean hasCellInsideH() { return cellSet[TableProperties.BORDER_INSIDE_H]; }
    public boolean hasCellInsideV() { return cellSet[TableProperties.BORDER_INSIDE_V]; }
    public boolean hasCellTl2br() { return cellSet[TableProperties.BORDER_TL2BR]; }
    public boolean hasCellTr2bl() { return cellSet[TableProperties.BORDER_TR2BL]; }

    public BorderCode getTop() { return borders[TableProperties.BORDER_TOP]; }
    public BorderCode getLeft() { return borders[TableProperties.BORDER_LEFT]; }
    public BorderCode getBottom() { return borders[TableProperties.BORDER_BOTTOM]; }
    public BorderCode getRight() { return borders[TableProperties.BORDER_RIGHT]; }
    public BorderCode getInsideH() { return borders[TableProperties.BORDER_INSIDE_H]; }
    public BorderCode getInsideV() { return borders[TableProperties.BORDER_INSIDE_V]; }
    public BorderCode getTl2br() { return borders[TableProperties.BORDER_TL2BR]; }
    public BorderCode getTr2bl() { return borders[TableProperties.BORDER_TR2BL]; }
}
