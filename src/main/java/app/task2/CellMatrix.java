/*
 * Square grid of cell colors, stored row by row in one flat list, with bounds-checked get and set
 * by column x and row y.
 */
package app.task2;

import grid.CellColor;

import java.util.ArrayList;

public final class CellMatrix {
  public final ArrayList cells;

  public int size;

  public CellMatrix(int size) {
    this.size = size;
    // A size-n matrix holds n*n cells, each starting as Background; size 3 gives 9 cells.
    int range = size * size;
    ArrayList list = new ArrayList(range);

    for (int i = 0; i < range; ++i) {
      list.add(CellColor.Background);
    }

    this.cells = list;
  }


  public CellMatrix() {
    this.cells = new ArrayList();
    this.size = 1 << 7;
  }

  /**
   * True once the list holds at least size*size cells; the no-argument form starts empty with size
   * 128, so it fills after 16,384 additions.
   */
  public final boolean isFull() {
    return this.size * this.size <= this.cells.size();
  }

  public CellMatrix(ArrayList cells) {
    this.cells = cells;
  }


  public final CellColor get(int x, int y) {
    int it = this.size;
    Integer error;
    if (x >= 0 && x < it) {
      if (y >= 0 && y < it) {
        error = null;
      } else {
        error = y;
      }
    } else {
      error = x;
    }
    if (error != null) {
      // x is reported first when both are out of range; for size 4 and x = 5 the message reads
      // "Index 5 is out of 0..3 matrix bound".
      throw new IndexOutOfBoundsException("Index " + error + " is out of 0.." + (it - 1) + " matrix bound");
    }
    // Row-major index: cell x=2, y=1 in a size-4 matrix sits at 1*4+2 = 6.
    return (CellColor) this.cells.get(y * it + x);
  }

  public final void set(int x, int y, CellColor color) {
    int it = this.size;
    Integer index;
    if (x >= 0 && x < it) {
      if (y >= 0 && y < it) {
        index = null;
      } else {
        index = y;
      }
    } else {
      index = x;
    }
    if (index != null) {
      throw new IndexOutOfBoundsException("Index " + index + " is out of 0.." + (it - 1) + " matrix bound");
    }
    this.cells.set(y * it + x, color);
  }
}
