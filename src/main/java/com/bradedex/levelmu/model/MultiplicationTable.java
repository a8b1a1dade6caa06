/*
 * Precomputes products for factors 0 through 12 into a 13 by 13 array, where entry [i][j] holds i
 * times j, e.g. [3][5] is 15.
 */
package com.bradedex.levelmu.model;

/**
 * MultiplicationTable class
 */
public class MultiplicationTable {

    private int tableSize = 12;
    private int[][] multiplicationTable = new int[tableSize + 1][tableSize + 1];

    public MultiplicationTable() {
        for (int i = 0; i <= tableSize; i++) {
            for (int j = 0; j <= tableSize; j++) {
                multiplicationTable[i][j] = i * j;
            }
        }
    }

    public int[][] getAllTable() {
        return multiplicationTable;
    }

    public int getTableSize() {
        return tableSize;
    }

}
