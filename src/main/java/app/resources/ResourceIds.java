/*
 * Holds fixed tables of ints in public static final fields of two kinds: int arrays, and single
 * int values. One static initializer fills every field once, when the class is first initialized.
 * No assignment reads another field, so the order of the lines inside that block changes no value.
 * A caller reads an array and, where it pairs that array with an index field, reads the element at
 * that position; nothing here records which index goes with which array. Removing or inserting an
 * element moves every later position, so a change to an array's contents has to be matched in any
 * index read against it.
 */
package app.resources;

/**
 * Declared final, so no subclass can extend it. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would carry no state of its own because every member is
 * static.
 */
public final class ResourceIds {
    // Attribute id arrays
    public static final int[] attrSetA;
    /**
     * Every field in this class, arrays included, is a blank final with no initializer. Java
     * therefore requires the static block below to assign each one exactly once; dropping an
     * assignment or adding a second one stops the class from compiling.
     */
    public static final int[] attrSetB;
    public static final int[] attrSetC;
    public static final int[] attrSetD;
    public static final int[] attrSetE;
    public static final int[] attrSetF;
    public static final int[] attrSetG;
    public static final int[] attrSetH;
    public static final int[] attrSetI;
    public static final int[] attrSetJ;
    public static final int[] attrSetK;
    public static final int[] attrSetU;
    public static final int[] attrSetV;
    public static final int[] attrSetZ;
    public static final int[] attrSetAA;
    public static final int[] attrSetBB;
    public static final int[] attrSetCC;
    public static final int[] attrSetDD;
    public static final int[] attrSetEE;
    public static final int[] attrSetFF;
    public static final int[] attrSetGG;
    public static final int[] attrSetHH;
    public static final int[] attrSetII;
    public static final int[] attrSetJJ;

    // Indices into the attribute id arrays
    public static final int indexA0;
    /**
     * The index values come from the static block rather than from constant initializers, so they
     * are not constant variables in Java's sense. None of them can be a switch case label, and a
     * read from another class fetches the field at run time, which first runs this class's
     * initialization if that has not yet happened.
     */
    public static final int indexA2;
    public static final int indexA4;
    public static final int indexA5;
    public static final int indexA6;
    public static final int indexB0;
    public static final int indexB2;
    public static final int indexB3;
    public static final int indexB4;
    public static final int indexB5;
    public static final int indexB6;
    public static final int indexC0;
    public static final int indexC1;
    public static final int indexC2;
    public static final int indexC3;
    public static final int indexC5;
    public static final int indexC6;
    public static final int indexD0;
    public static final int indexD2;
    public static final int indexD3;
    public static final int indexD5;
    public static final int indexD6;
    public static final int indexE0;
    public static final int indexE2;
    public static final int indexE4;
    public static final int indexE5;
    public static final int indexE6;
    public static final int indexF0;
    public static final int indexF3;
    public static final int indexF4;
    public static final int indexF5;
    public static final int indexF6;
    public static final int indexG0;
    public static final int indexG2;
    public static final int indexG3;
    public static final int indexG4;
    public static final int indexG5;
    public static final int indexG6;
    public static final int indexH0;
    public static final int indexH1;
    public static final int indexH2;
    public static final int indexH3;
    public static final int indexH4;
    public static final int indexH5;
    public static final int indexH6;
    public static final int indexI0;
    public static final int indexI1;
    public static final int indexI2;
    public static final int indexI4;
    public static final int indexI5;
    public static final int indexI6;
    public static final int indexJ0;
    public static final int indexJ1;
    public static final int indexJ2;
    public static final int indexJ5;
    public static final int indexJ6;
    public static final int indexK;
    public static final int indexK0;
    public static final int indexK3;
    public static final int indexK5;
    public static final int indexK6;
    public static final int indexL;
    public static final int indexL0;
    public static final int indexL2;
    public static final int indexL3;
    public static final int indexL5;
    public static final int indexL6;
    public static final int indexM;
    public static final int indexM0;
    public static final int indexM2;
    public static final int indexM3;
    public static final int indexM4;
    public static final int indexM5;
    public static final int indexM6;
    public static final int indexN;
    public static final int indexN0;
    public static final int indexN2;
    public static final int indexN3;
    public static final int indexN4;
    public static final int indexN5;
    public static final int indexN6;
    public static final int indexO;
    public static final int indexO0;
    public static final int indexO2;
    public static final int indexO3;
    public static final int indexO4;
    public static final int indexO5;
    public static final int indexO6;
    public static final int indexP;
    public static final int indexP0;
    public static final int indexP2;
    public static final int indexP4;
    public static final int indexP5;
    public static final int indexP6;
    public static final int indexQ;
    public static final int indexQ0;
    public static final int indexQ2;
    public static final int indexQ4;
    public static final int indexQ5;
    public static final int indexR;
    public static final int indexR0;
    public static final int indexR2;
    public static final int indexR4;
    public static final int indexR5;
    public static final int indexR6;
    public static final int indexS;
    public static final int indexS0;
    public static final int indexS2;
    public static final int indexS4;
    public static final int indexS5;
    public static final int indexS6;
    public static final int indexT;
    public static final int indexT0;
    public static final int indexT2;
    public static final int indexT4;
    public static final int indexT5;
    public static final int indexT6;
    public static final int indexU;
    public static final int indexU0;
    public static final int indexU4;
    public static final int indexU5;
    public static final int indexV;
    public static final int indexV0;
    public static final int indexV2;
    public static final int indexV4;
    public static final int indexV5;
    public static final int indexW;
    public static final int indexW0;
    public static final int indexW2;
    public static final int indexW5;
    public static final int indexX;
    public static final int indexX0;
    public static final int indexX2;
    public static final int indexX5;
    public static final int indexY;
    public static final int indexY0;
    public static final int indexY2;
    public static final int indexY5;
    public static final int indexZ;
    public static final int indexZ0;
    public static final int indexZ2;
    public static final int indexZ5;
    public static final int indexa0;
    public static final int indexa3;
    public static final int indexa6;
    public static final int indexb0;
    public static final int indexb3;
    public static final int indexb6;
    public static final int indexc0;
    public static final int indexc3;
    public static final int indexc6;
    public static final int indexd0;
    public static final int indexd1;
    public static final int indexd2;
    public static final int indexd3;
    public static final int indexd6;
    public static final int indexe0;
    public static final int indexe1;
    public static final int indexe2;
    public static final int indexe3;
    public static final int indexe6;
    public static final int indexf0;
    public static final int indexf2;
    public static final int indexf6;
    public static final int indexg0;
    public static final int indexg1;
    public static final int indexg2;
    public static final int indexg5;
    public static final int indexg6;
    public static final int indexh1;
    public static final int indexh2;
    public static final int indexh3;
    public static final int indexh5;
    public static final int indexh6;
    public static final int indexi1;
    public static final int indexi2;
    public static final int indexi3;
    public static final int indexi4;
    public static final int indexi5;
    public static final int indexi6;
    public static final int indexj2;
    public static final int indexj3;
    public static final int indexj5;
    public static final int indexj6;
    public static final int indexk3;
    public static final int indexk5;
    public static final int indexk6;
    public static final int indexl;
    public static final int indexl2;
    public static final int indexl3;
    public static final int indexl5;
    public static final int indexl6;
    public static final int indexm;
    public static final int indexm0;
    public static final int indexm2;
    public static final int indexm3;
    public static final int indexm5;
    public static final int indexm6;
    public static final int indexn;
    public static final int indexn0;
    public static final int indexn2;
    public static final int indexn3;
    public static final int indexn5;
    public static final int indexn6;
    public static final int indexo;
    public static final int indexo0;
    public static final int indexo2;
    public static final int indexo3;
    public static final int indexo4;
    public static final int indexo5;
    public static final int indexo6;
    public static final int indexp;
    public static final int indexp0;
    public static final int indexp2;
    public static final int indexp3;
    public static final int indexp5;
    public static final int indexp6;
    public static final int indexq;
    public static final int indexq0;
    public static final int indexq2;
    public static final int indexq3;
    public static final int indexq5;
    public static final int indexq6;
    public static final int indexr;
    public static final int indexr0;
    public static final int indexr2;
    public static final int indexr5;
    public static final int indexr6;
    public static final int indexs;
    public static final int indexs0;
    public static final int indexs2;
    public static final int indexs4;
    public static final int indexs5;
    public static final int indexs6;
    public static final int indext;
    public static final int indext0;
    public static final int indext2;
    public static final int indext4;
    public static final int indext6;
    public static final int indexu0;
    public static final int indexu2;
    public static final int indexu3;
    public static final int indexu4;
    public static final int indexu5;
    public static final int indexu6;
    public static final int indexv0;
    public static final int indexv2;
    public static final int indexv3;
    public static final int indexv4;
    public static final int indexv6;
    public static final int indexw;
    public static final int indexw0;
    public static final int indexw2;
    public static final int indexw4;
    public static final int indexw5;
    public static final int indexw6;
    public static final int indexx;
    public static final int indexx0;
    public static final int indexx2;
    public static final int indexx3;
    public static final int indexx4;
    public static final int indexx5;
    public static final int indexx6;
    public static final int indexy;
    public static final int indexy0;
    public static final int indexy1;
    public static final int indexy2;
    public static final int indexy3;
    public static final int indexy4;
    public static final int indexy5;
    public static final int indexy6;
    public static final int indexz0;
    public static final int indexz1;
    public static final int indexz2;
    public static final int indexz4;
    public static final int indexz5;
    public static final int indexz6;

    // Attribute id arrays
    public static final int[] attrSeth0;
    /**
     * final fixes only which array object each field refers to. The ints inside stay writable by
     * any code that can read the field, and since every reader shares that one object, a write
     * made anywhere is seen by all later reads.
     */
    public static final int[] attrSeti0;
    public static final int[] attrSetj0;
    public static final int[] attrSetk0;
    public static final int[] attrSetl0;
    public static final int[] attrSeta1;
    public static final int[] attrSetb1;
    public static final int[] attrSetc1;
    public static final int[] attrSetf1;
    public static final int[] attrSetj1;
    public static final int[] attrSetk1;
    public static final int[] attrSetl1;
    public static final int[] attrSetm1;
    public static final int[] attrSetn1;
    public static final int[] attrSeto1;
    public static final int[] attrSetp1;
    public static final int[] attrSetq1;
    public static final int[] attrSetr1;
    public static final int[] attrSets1;
    public static final int[] attrSett1;
    public static final int[] attrSetu1;
    public static final int[] attrSetv1;
    public static final int[] attrSetw1;
    public static final int[] attrSetx1;
    public static final int[] attrSetA1;
    public static final int[] attrSetB1;
    public static final int[] attrSetD1;
    public static final int[] attrSetE1;
    public static final int[] attrSetF1;
    public static final int[] attrSetG1;
    public static final int[] attrSetK1;
    public static final int[] attrSetL1;
    public static final int[] attrSetM1;
    public static final int[] attrSetN1;
    public static final int[] attrSetO1;
    public static final int[] attrSetP1;
    public static final int[] attrSetQ1;
    public static final int[] attrSetR1;
    public static final int[] attrSetS1;
    public static final int[] attrSetT1;
    public static final int[] attrSetU1;
    public static final int[] attrSetV1;
    public static final int[] attrSetW1;
    public static final int[] attrSetX1;
    public static final int[] attrSetY1;
    public static final int[] attrSetZ1;
    public static final int[] attrSeta2;
    public static final int[] attrSetb2;
    public static final int[] attrSetc2;
    public static final int[] attrSetk2;
    public static final int[] attrSetF2;
    public static final int[] attrSetK2;
    public static final int[] attrSetU2;
    public static final int[] attrSetf3;
    public static final int[] attrSetg3;
    public static final int[] attrSetr3;
    public static final int[] attrSets3;
    public static final int[] attrSett3;
    public static final int[] attrSetw3;
    public static final int[] attrSetz3;
    public static final int[] attrSetA3;
    public static final int[] attrSetE3;
    public static final int[] attrSetI3;
    public static final int[] attrSetJ3;
    public static final int[] attrSetP3;
    public static final int[] attrSetQ3;
    public static final int[] attrSetR3;
    public static final int[] attrSetS3;
    public static final int[] attrSetT3;
    public static final int[] attrSetU3;
    public static final int[] attrSetV3;
    public static final int[] attrSetW3;
    public static final int[] attrSetX3;
    public static final int[] attrSetY3;
    public static final int[] attrSetZ3;
    public static final int[] attrSeta4;
    public static final int[] attrSetb4;
    public static final int[] attrSetc4;
    public static final int[] attrSetd4;
    public static final int[] attrSete4;
    public static final int[] attrSetf4;
    public static final int[] attrSetg4;
    public static final int[] attrSeth4;
    public static final int[] attrSetj4;
    public static final int[] attrSetk4;
    public static final int[] attrSetl4;
    public static final int[] attrSetm4;
    public static final int[] attrSetn4;
    public static final int[] attrSetp4;
    public static final int[] attrSetq4;
    public static final int[] attrSetr4;
    public static final int[] attrSetC4;
    public static final int[] attrSetD4;
    public static final int[] attrSetJ4;
    public static final int[] attrSetK4;
    public static final int[] attrSetL4;
    public static final int[] attrSetW4;
    public static final int[] attrSetX4;
    public static final int[] attrSetY4;
    public static final int[] attrSetZ4;
    public static final int[] attrSeta5;
    public static final int[] attrSetb5;
    public static final int[] attrSetc5;
    public static final int[] attrSetd5;
    public static final int[] attrSete5;
    public static final int[] attrSetf5;
    public static final int[] attrSett5;
    public static final int[] attrSetv5;
    public static final int[] attrSetQ6;
    public static final int[] attrSetU6;
    public static final int[] attrSetV6;
    public static final int[] attrSetW6;
    public static final int[] attrSetX6;
    public static final int[] attrSetY6;
    public static final int[] attrSetZ6;
    public static final int[] attrSeta7;
    public static final int[] attrSetb7;
    public static final int[] attrSetc7;

    static {
        // This block runs once, during class initialization, and the fields hold their assigned
        // values only after it completes. Index values are assigned before arrays, but no
        // right-hand side reads a field, so reordering these lines changes nothing. If anything
        // here threw, the first use of the class would fail with ExceptionInInitializerError and
        // each later use with NoClassDefFoundError.
        indexA0 = 15;
        // indexA2 repeats the 15 given to indexA0. Several index fields share values, and many of
        // them are 0. Two equal indices say nothing about whether they are read against the same
        // array.
        indexA2 = 15;
        indexA4 = 8;
        // indexA5 through indexZ5 take 4, 5, 6 and so on up to 29, one higher for each letter, 26
        // values in all. If such a run is read against a single array, removing the element at
        // position 10 would mean lowering every value from indexG5 = 10 onward by one, so that
        // each keeps pointing at the element it named before.
        indexA5 = 4;
        indexA6 = 56;
        indexB0 = 16;
        indexB2 = 16;
        indexB3 = 0;
        indexB4 = 9;
        indexB5 = 5;
        indexB6 = 57;
        indexC0 = 17;
        // Every suffix-1 index (indexC1, indexH1 to indexJ1, indexd1, indexe1, indexg1 to indexi1,
        // indexy1, indexz1) is 0, 1 or 2. An array read at indexJ1 = 2 therefore needs at least
        // three elements: attrSetK1, with three, would yield its last value there, while
        // attrSetL1, with two, would throw ArrayIndexOutOfBoundsException.
        indexC1 = 0;
        indexC2 = 19;
        indexC3 = 1;
        indexC5 = 6;
        indexC6 = 58;
        indexD0 = 18;
        indexD2 = 20;
        indexD3 = 2;
        indexD5 = 7;
        indexD6 = 59;
        indexE0 = 19;
        indexE2 = 21;
        indexE4 = 2;
        indexE5 = 8;
        indexE6 = 60;
        indexF0 = 20;
        indexF3 = 0;
        indexF4 = 3;
        indexF5 = 9;
        indexF6 = 61;
        indexG0 = 21;
        indexG2 = 0;
        indexG3 = 1;
        indexG4 = 4;
        indexG5 = 10;
        indexG6 = 64;
        indexH0 = 22;
        indexH1 = 0;
        indexH2 = 1;
        indexH3 = 2;
        indexH4 = 5;
        indexH5 = 11;
        indexH6 = 65;
        indexI0 = 23;
        indexI1 = 1;
        indexI2 = 2;
        indexI4 = 6;
        indexI5 = 12;
        indexI6 = 66;
        indexJ0 = 24;
        indexJ1 = 2;
        indexJ2 = 3;
        indexJ5 = 13;
        indexJ6 = 67;
        // indexK to indexZ, the uppercase names with no digit suffix, hold 0 to 15 in letter
        // order. indexl to indext restart at 0 and reach 8, and indexw, indexx and indexy restart
        // again at 0, 1 and 2, so the same position number recurs under many names.
        indexK = 0;
        indexK0 = 25;
        // indexK3 to indexO3 hold 0 to 4, and the run carries on through indexa3 to indexe3 at 5
        // to 9, crossing from upper to lower case without a break. Other suffix-3 groups restart
        // from zero, such as indexh3 to indexl3 at 0 to 4.
        indexK3 = 0;
        indexK5 = 14;
        indexK6 = 68;
        indexL = 1;
        indexL0 = 26;
        indexL2 = 1;
        indexL3 = 1;
        indexL5 = 15;
        indexL6 = 69;
        indexM = 2;
        indexM0 = 27;
        indexM2 = 2;
        indexM3 = 2;
        // indexM4 to indexV4 count 0 to 9 in letter order. indexA4 = 8 and indexE4 to indexI4 = 2
        // to 6 sit apart from that run, and indexs4 to indexz4 begin again at 0 and end at 7.
        indexM4 = 0;
        indexM5 = 16;
        indexM6 = 70;
        indexN = 3;
        indexN0 = 28;
        indexN2 = 3;
        indexN3 = 3;
        indexN4 = 1;
        indexN5 = 17;
        indexN6 = 71;
        indexO = 4;
        indexO0 = 29;
        indexO2 = 4;
        indexO3 = 4;
        indexO4 = 2;
        indexO5 = 18;
        indexO6 = 72;
        indexP = 5;
        indexP0 = 30;
        indexP2 = 5;
        indexP4 = 3;
        indexP5 = 19;
        indexP6 = 73;
        indexQ = 6;
        indexQ0 = 31;
        indexQ2 = 7;
        indexQ4 = 4;
        indexQ5 = 20;
        indexR = 7;
        indexR0 = 32;
        indexR2 = 8;
        indexR4 = 5;
        indexR5 = 21;
        // indexR6, indexS6 and indexT6 drop to 0, 1 and 2. The suffix-6 values assigned just
        // before them, up to indexP6 = 73, are the largest index values in the class, so an array
        // read with indexP6 needs at least 74 elements.
        indexR6 = 0;
        indexS = 8;
        indexS0 = 33;
        indexS2 = 9;
        indexS4 = 6;
        indexS5 = 22;
        indexS6 = 1;
        indexT = 9;
        indexT0 = 34;
        indexT2 = 10;
        indexT4 = 7;
        indexT5 = 23;
        indexT6 = 2;
        indexU = 10;
        indexU0 = 35;
        indexU4 = 8;
        indexU5 = 24;
        indexV = 11;
        indexV0 = 36;
        indexV2 = 0;
        indexV4 = 9;
        indexV5 = 25;
        indexW = 12;
        indexW0 = 37;
        indexW2 = 1;
        indexW5 = 26;
        indexX = 13;
        indexX0 = 39;
        indexX2 = 2;
        indexX5 = 27;
        indexY = 14;
        indexY0 = 40;
        indexY2 = 3;
        indexY5 = 28;
        indexZ = 15;
        indexZ0 = 41;
        indexZ2 = 4;
        indexZ5 = 29;
        indexa0 = 16;
        indexa3 = 5;
        // From here, indexa6 to indexz6 take 30 to 55, and indexA6 to indexF6 continue with 56 to
        // 61, giving 32 values in a row. Worked through: a to k is ten steps, so indexk6 is 30 +
        // 10 = 40. An element inserted at position 40 in an array read with this run would push
        // indexk6 through indexF6 up by one.
        indexa6 = 30;
        indexb0 = 17;
        indexb3 = 6;
        indexb6 = 31;
        indexc0 = 18;
        indexc3 = 7;
        indexc6 = 32;
        indexd0 = 19;
        indexd1 = 0;
        indexd2 = 0;
        indexd3 = 8;
        indexd6 = 33;
        indexe0 = 20;
        indexe1 = 1;
        indexe2 = 1;
        indexe3 = 9;
        indexe6 = 34;
        indexf0 = 21;
        indexf2 = 2;
        indexf6 = 35;
        indexg0 = 23;
        indexg1 = 0;
        indexg2 = 3;
        // indexg5 to indexq5 climb from 0 to 10, then indexr5 = 12 and indexs5 = 14 step by two.
        // indexu5 and indexw5 restart at 0, with indexx5 to indexz5 at 1 to 3.
        indexg5 = 0;
        indexg6 = 36;
        indexh1 = 1;
        indexh2 = 4;
        indexh3 = 0;
        indexh5 = 1;
        indexh6 = 37;
        indexi1 = 2;
        indexi2 = 5;
        indexi3 = 1;
        indexi4 = 0;
        indexi5 = 2;
        indexi6 = 38;
        indexj2 = 6;
        indexj3 = 2;
        indexj5 = 3;
        indexj6 = 39;
        indexk3 = 3;
        indexk5 = 4;
        indexk6 = 40;
        indexl = 0;
        // indexl2 through indexz2 run 0 to 14, fifteen consecutive values. From indexo2 on, each
        // equals the suffix-0 index of the same letter: indexo0 = indexo2 = 3, up to indexz0 =
        // indexz2 = 14. By contrast, indexm0 = 0 and indexn0 = 1 differ from indexm2 = 1 and
        // indexn2 = 2.
        indexl2 = 0;
        indexl3 = 4;
        indexl5 = 5;
        indexl6 = 41;
        indexm = 1;
        indexm0 = 0;
        indexm2 = 1;
        indexm3 = 6;
        indexm5 = 6;
        indexm6 = 42;
        indexn = 2;
        indexn0 = 1;
        indexn2 = 2;
        indexn3 = 7;
        indexn5 = 7;
        indexn6 = 43;
        indexo = 3;
        indexo0 = 3;
        indexo2 = 3;
        indexo3 = 8;
        indexo4 = 0;
        indexo5 = 8;
        indexo6 = 44;
        indexp = 4;
        indexp0 = 4;
        indexp2 = 4;
        indexp3 = 9;
        indexp5 = 9;
        indexp6 = 45;
        indexq = 5;
        indexq0 = 5;
        indexq2 = 5;
        indexq3 = 10;
        indexq5 = 10;
        indexq6 = 46;
        indexr = 6;
        indexr0 = 6;
        indexr2 = 6;
        indexr5 = 12;
        indexr6 = 47;
        indexs = 7;
        indexs0 = 7;
        indexs2 = 7;
        indexs4 = 0;
        indexs5 = 14;
        indexs6 = 48;
        indext = 8;
        indext0 = 8;
        indext2 = 8;
        indext4 = 1;
        indext6 = 49;
        indexu0 = 9;
        indexu2 = 9;
        indexu3 = 0;
        indexu4 = 2;
        indexu5 = 0;
        indexu6 = 50;
        indexv0 = 10;
        indexv2 = 10;
        indexv3 = 1;
        indexv4 = 3;
        indexv6 = 51;
        indexw = 0;
        indexw0 = 11;
        indexw2 = 11;
        indexw4 = 4;
        indexw5 = 0;
        indexw6 = 52;
        indexx = 1;
        indexx0 = 12;
        indexx2 = 12;
        indexx3 = 0;
        indexx4 = 5;
        indexx5 = 1;
        indexx6 = 53;
        indexy = 2;
        indexy0 = 13;
        indexy1 = 0;
        indexy2 = 13;
        indexy3 = 1;
        indexy4 = 6;
        indexy5 = 2;
        indexy6 = 54;
        indexz0 = 14;
        indexz1 = 1;
        indexz2 = 14;
        indexz4 = 7;
        indexz5 = 3;
        indexz6 = 55;

        // attrSetA has 29 entries, so positions 0 to 28 are readable and any larger index throws.
        // The same value can sit at different positions in different arrays: 2130969011 is at
        // position 12 here, 3 in attrSetK, 2 in attrSetHH, 0 in attrSetv1 and 9 in attrSetk2. An
        // index is therefore meaningful only with the array it was counted against.
        attrSetA = new int[]{2130968656, 2130968664, 2130968665, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917,
                2130968918, 2130968959, 2130968978, 2130968979, 2130969011, 2130969333, 2130969341, 2130969347,
                2130969348, 2130969352, 2130969372, 2130969395, 2130969525, 2130969679, 2130969732, 2130969744,
                2130969745, 2130969881, 2130969885, 2130970021, 2130970035};
        // attrSetB has one element, so only position 0 exists. Its value 16842931 also opens
        // attrSets1, attrSetX1 and attrSetb4, each time at position 0.
        attrSetB = new int[]{16842931};
        // attrSetC's one value, 16843071, shows how positions differ across arrays: it is element
        // 0 of attrSetj0, element 3 of attrSetv5 and element 4 of attrSetV6.
        attrSetC = new int[]{16843071};
        // A zero-length array: its length is 0, a loop over it runs no iterations, and reading any
        // position, even 0, throws ArrayIndexOutOfBoundsException. attrSetZ also holds no elements
        // but is a separate object, so attrSetD == attrSetZ is false while Arrays.equals on the
        // two returns true.
        attrSetD = new int[0];
        // Five of attrSetE's six values, all but 2130968828, also appear in attrSetA, mostly at
        // other positions. 2130969333 is element 3 here and element 13 in attrSetA, and 2130970035
        // is element 5 here and element 28 there.
        attrSetE = new int[]{2130968656, 2130968664, 2130968828, 2130969333, 2130969885, 2130970035};
        attrSetF = new int[]{2130969038, 2130969378};
        attrSetG = new int[]{16842994, 2130968732, 2130968735, 2130969513, 2130969514, 2130969675, 2130969825, 2130969833};
        // attrSetH and attrSetY4 hold the same six values in the same order but are built as two
        // separate arrays. A write into one leaves the other unchanged, and == between them is
        // false.
        attrSetH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // 16843161 is element 1 of attrSetI. It is element 0 both of attrSetZ4, which holds
        // nothing else, and of attrSetJ, where three larger values follow it.
        attrSetI = new int[]{16842960, 16843161};
        attrSetJ = new int[]{16843161, 16843849, 16843850, 16843851};
        attrSetK = new int[]{16842964, 16843919, 16844096, 2130969011, 2130969039, 2130969502, 2130969503, 2130969504,
                2130969871};
        attrSetU = new int[]{2130969862, 2130969863, 2130969867, 2130969868};
        attrSetV = new int[]{2130969498, 2130969499, 2130969500};
        attrSetZ = new int[0];
        attrSetAA = new int[]{16843033, 2130969851, 2130970018, 2130970019};
        // attrSetBB's first value, 16843074, reappears at position 2 of attrSetb5, behind 16843044
        // and 16843045.
        attrSetBB = new int[]{16843074, 2130970012, 2130970013, 2130970014};
        attrSetCC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // attrSetDD has 22 entries and ends with four values, 2130969110, 2130969119, 2130969929
        // and 2130969984, that also close attrSetf5. 2130969110 is element 16 here and element 12
        // there, because the two arrays differ in what comes before it.
        attrSetDD = new int[]{16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968991, 2130968992,
                2130968993, 2130968994, 2130968996, 2130968997, 2130968998, 2130968999, 2130969015, 2130969074,
                2130969110, 2130969119, 2130969423, 2130969506, 2130969929, 2130969984};
        // attrSetEE holds 127 entries at positions 0 to 126. Its element 71, 2130969347, is
        // element 15 of attrSetA, so a position counted in one of these two arrays does not carry
        // over to the other.
        attrSetEE = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                2130968609, 2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968642,
                2130968705, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968737, 2130968738,
                2130968771, 2130968782, 2130968841, 2130968842, 2130968843, 2130968845, 2130968846, 2130968847,
                2130968848, 2130968873, 2130968875, 2130968897, 2130968928, 2130968975, 2130968976, 2130968977,
                2130968981, 2130968986, 2130969004, 2130969005, 2130969008, 2130969009, 2130969010, 2130969347,
                2130969365, 2130969509, 2130969510, 2130969511, 2130969512, 2130969515, 2130969516, 2130969517,
                2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969707, 2130969708,
                2130969709, 2130969731, 2130969733, 2130969752, 2130969754, 2130969755, 2130969756, 2130969798,
                2130969799, 2130969800, 2130969801, 2130969843, 2130969844, 2130969894, 2130969952, 2130969954,
                2130969955, 2130969956, 2130969958, 2130969959, 2130969960, 2130969961, 2130969972, 2130969973,
                2130970038, 2130970039, 2130970041, 2130970042, 2130970104, 2130970118, 2130970119, 2130970120,
                2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127};
        attrSetFF = new int[]{2130968640, 2130968657, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674,
                2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,
                2130968683, 2130968684, 2130969349, 2130969350, 2130969422, 2130969606, 2130969610, 2130969685,
                2130969687, 2130970101, 2130970102};
        attrSetGG = new int[]{16843065, 2130969338, 2130969373, 2130969619, 2130969818, 2130969820, 2130970050, 2130970053,
                2130970058};
        attrSetHH = new int[]{2130968619, 2130968666, 2130969011, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
                2130969062, 2130969063, 2130969342, 2130969615, 2130969678, 2130969699, 2130969701, 2130969702,
                2130969766};
        attrSetII = new int[]{16843072, 2130968903, 2130969389, 2130969805, 2130969813};
        // attrSetJJ, with 24 entries, holds 2130969553, 2130969554 and 2130969555 at positions 14
        // to 16. attrSetP1 starts with the same three at positions 0 to 2.
        attrSetJJ = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968692, 2130968693, 2130968694,
                2130968695, 2130968697, 2130968698, 2130968699, 2130968700, 2130969327, 2130969553, 2130969554,
                2130969555, 2130969699, 2130969701, 2130969702, 2130969706, 2130969805, 2130969813, 2130969817};
        attrSeth0 = new int[]{2130968624};
        attrSeti0 = new int[]{2130969751, 2130969816};
        // attrSetj0 has 13 entries and skips 2130968921, which attrSetC4 includes in its
        // consecutive run from 2130968919. As a result, 2130968922 is element 10 here but element
        // 3 in attrSetC4.
        attrSetj0 = new int[]{16843071, 16843072, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754,
                2130968919, 2130968920, 2130968922, 2130968923, 2130968925};
        attrSetk0 = new int[]{16843016, 2130968768, 2130968769, 2130968770};
        attrSetl0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968774, 2130968775,
                2130968779, 2130968780, 2130968783, 2130968784, 2130968785, 2130968787, 2130968788, 2130968789,
                2130968790, 2130968791, 2130968792, 2130968793, 2130968798, 2130968799, 2130968800, 2130968802,
                2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130969027,
                2130969339, 2130969353, 2130969357, 2130969770, 2130969805, 2130969813, 2130969822, 2130969974,
                2130969989};
        // attrSeta1 and attrSetF2 share 2130969802 and 2130969835. They sit at positions 4 and 6
        // here and at positions 2 and 3 in attrSetF2.
        attrSeta1 = new int[]{2130968773, 2130968794, 2130968795, 2130968796, 2130969802, 2130969834, 2130969835};
        attrSetb1 = new int[]{2130969374, 2130969376, 2130969377};
        attrSetc1 = new int[]{2130968817, 2130968820};
        attrSetf1 = new int[]{2130968818, 2130969584, 2130969803};
        attrSetj1 = new int[]{2130968832, 2130968833, 2130968834, 2130968926, 2130969041, 2130969042, 2130969043, 2130969044,
                2130969045, 2130969046, 2130969047, 2130969048, 2130969056, 2130969121, 2130969609, 2130969792,
                2130969794, 2130969872, 2130970021, 2130970023, 2130970024, 2130970031, 2130970034, 2130970037};
        attrSetk1 = new int[]{2130969436, 2130969437};
        // 16843173 opens attrSetl1 and attrSetN1 at position 0 but is element 2 of attrSetY3,
        // after 16843093 and 16843097.
        attrSetl1 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969418};
        // 16843015 and 2130968729 open both attrSetm1 and attrSetg3 at positions 0 and 1.
        // 2130968739, by contrast, is element 2 here, element 5 of attrSetg3 and element 0 of
        // attrSett3.
        attrSetm1 = new int[]{16843015, 2130968729, 2130968739, 2130968740};
        // attrSetn1 and attrSetq1 list the same first thirteen values. attrSetq1 then inserts
        // 16843189 and 16843190, so 16843551 is element 13 here and element 15 there, and shared
        // values after that point no longer line up.
        attrSetn1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632,
                2130968686, 2130968687, 2130968688, 2130968767, 2130968908, 2130968909, 2130968990, 2130969090,
                2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
                2130969099, 2130969100, 2130969101, 2130969102, 2130969104, 2130969105, 2130969106, 2130969107,
                2130969108, 2130969329, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443,
                2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451,
                2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459,
                2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
                2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475,
                2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483,
                2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492,
                2130969493, 2130969496, 2130969501, 2130969669, 2130969670, 2130969715, 2130969722, 2130969729,
                2130969746, 2130969747, 2130969748, 2130970061, 2130970063, 2130970065, 2130970109};
        // attrSeto1 shares its first value, 16842948, with attrSetn1 and attrSetq1. Its second is
        // 16842965 rather than 16842960, so its positions diverge from theirs from element 1
        // onward.
        attrSeto1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688,
                2130968767, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968905, 2130968908,
                2130968909, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
                2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969104, 2130969105,
                2130969106, 2130969107, 2130969108, 2130969329, 2130969430, 2130969438, 2130969439, 2130969440,
                2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
                2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456,
                2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464,
                2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472,
                2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480,
                2130969481, 2130969482, 2130969483, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489,
                2130969490, 2130969491, 2130969492, 2130969493, 2130969496, 2130969497, 2130969501};
        attrSetp1 = new int[]{2130968911, 2130969728};
        attrSetq1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968629, 2130968632, 2130968686, 2130968687, 2130968688, 2130968767, 2130968904, 2130968908,
                2130968909, 2130968974, 2130968990, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094,
                2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
                2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969329, 2130969438, 2130969439,
                2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447,
                2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455,
                2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464,
                2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472,
                2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969480, 2130969481,
                2130969482, 2130969483, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490,
                2130969491, 2130969492, 2130969493, 2130969496, 2130969501, 2130969669, 2130969670, 2130969715,
                2130969722, 2130969729, 2130969748, 2130970063, 2130970065};
        attrSetr1 = new int[]{2130969417, 2130969870};
        attrSets1 = new int[]{16842931, 2130969433, 2130969434, 2130969435, 2130969484, 2130969494, 2130969495};
        attrSett1 = new int[]{2130968639, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968960,
                2130968961, 2130968962, 2130969617};
        attrSetu1 = new int[]{2130968637, 2130968638, 2130968685, 2130968840, 2130968995, 2130969326, 2130969842, 2130969995};
        // attrSetv1 holds only 2130969011. The next array, attrSetw1, has the same value at
        // position 1, after 2130968831.
        attrSetv1 = new int[]{2130969011};
        attrSetw1 = new int[]{2130968831, 2130969011, 2130969049, 2130969050, 2130969339, 2130969822, 2130969826};
        // attrSetx1 is attrSetB1's single value, 2130968689, followed by 2130968690. Position 0
        // gives the same value in both, while position 1 exists only in attrSetx1.
        attrSetx1 = new int[]{2130968689, 2130968690};
        attrSetA1 = new int[]{16842766, 2130968666, 2130968667, 2130968704, 2130969011, 2130969027, 2130969064, 2130969065,
                2130969339, 2130969351, 2130969608, 2130969740, 2130969770, 2130969805, 2130969813, 2130969822,
                2130970096};
        attrSetB1 = new int[]{2130968689};
        attrSetD1 = new int[]{2130969406, 2130969507};
        // attrSetE1 is the unbroken range 2130969111 to 2130969117, so element n is 2130969111 +
        // n. Element 4, for example, is 2130969115.
        attrSetE1 = new int[]{2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117};
        attrSetF1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969109, 2130969118, 2130969119, 2130969120,
                2130970070};
        attrSetG1 = new int[]{16843017, 16843264, 2130969123};
        // attrSetK1 and attrSetL1 differ only by 16842960 in the middle of attrSetK1. That one
        // removal moves 16842961 from position 2 there to position 1 in attrSetL1, showing how
        // dropping an element shifts everything after it.
        attrSetK1 = new int[]{16842755, 16842960, 16842961};
        attrSetL1 = new int[]{16842755, 16842961};
        attrSetM1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        attrSetN1 = new int[]{16843173, 16844052};
        attrSetO1 = new int[]{2130968627, 2130968701, 2130968723, 2130968927, 2130968948, 2130969366, 2130969367, 2130969368,
                2130969369, 2130969696, 2130969772, 2130969778, 2130969788, 2130970111};
        attrSetP1 = new int[]{2130969553, 2130969554, 2130969555, 2130969699, 2130969701, 2130969702, 2130969704, 2130969706};
        // attrSetQ1 has 19 entries. attrSetW6 holds 12 of them, leaving out 16843551, the four
        // values between 16843840 and 2130970061, and the two after 2130970061. So 16843552 is
        // element 1 here and element 0 in attrSetW6.
        attrSetQ1 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968952, 2130969124, 2130969669, 2130969671, 2130970061, 2130970063,
                2130970065};
        // attrSetR1 and attrSetT1 share their first 16 entries and are both 21 long, but
        // attrSetT1's tail starts one lower, at 2130970112. So 2130970113 is element 16 here and
        // element 17 in attrSetT1, and 2130970117 appears only here.
        attrSetR1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968952, 2130969124, 2130969669, 2130969671, 2130970063, 2130970065, 2130970113,
                2130970114, 2130970115, 2130970116, 2130970117};
        attrSetS1 = new int[]{2130968952, 2130968990, 2130969124, 2130969415, 2130969671, 2130969715, 2130969717, 2130969718,
                2130969719, 2130969720, 2130969836, 2130970063};
        attrSetT1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968952, 2130969124, 2130969669, 2130969671, 2130970063, 2130970065, 2130970112,
                2130970113, 2130970114, 2130970115, 2130970116};
        attrSetU1 = new int[]{2130969124, 2130969671, 2130969672, 2130969673, 2130969688, 2130969690, 2130969691, 2130970067,
                2130970068, 2130970069, 2130970106, 2130970107, 2130970108};
        attrSetV1 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968686, 2130968687, 2130968688, 2130968767, 2130968908, 2130968909, 2130969329, 2130969438,
                2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
                2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454,
                2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462,
                2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470,
                2130969471, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479,
                2130969480, 2130969481, 2130969482, 2130969483, 2130969485, 2130969486, 2130969487, 2130969488,
                2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969496, 2130969501, 2130969607,
                2130969612, 2130969618, 2130969622};
        attrSetW1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968979, 2130968984, 2130969613, 2130969821};
        attrSetX1 = new int[]{16842931, 16842996, 16842997, 16843137};
        attrSetY1 = new int[]{2130969371, 2130969375};
        attrSetZ1 = new int[]{16843436, 16843437};
        attrSeta2 = new int[]{2130968659, 2130968660, 2130968661, 2130968662, 2130968666};
        attrSetb2 = new int[]{2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561};
        attrSetc2 = new int[]{16843296, 16843916, 2130969003, 2130969829, 2130969830, 2130969831, 2130969832};
        // attrSetk2 holds 16843191 to 16843194 at positions 1 to 4, and attrSetU2 holds them at 0
        // to 3. Its element 8, 2130968936, is the one value missing from attrSetr4's range.
        attrSetk2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968936,
                2130969011, 2130969352, 2130969354, 2130969355, 2130969356, 2130969358, 2130969359, 2130969770,
                2130969805, 2130969813, 2130969873, 2130969874, 2130970036};
        attrSetF2 = new int[]{16842766, 2130968772, 2130969802, 2130969835};
        attrSetK2 = new int[]{16843277, 2130968666, 2130968963, 2130968964, 2130968965, 2130968966, 2130969684, 2130969753,
                2130970128, 2130970129, 2130970130};
        attrSetU2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969387, 2130969399, 2130969400, 2130969407,
                2130969408, 2130969413};
        attrSetf3 = new int[]{16843237, 2130968751, 2130968774, 2130968776, 2130968777, 2130968778, 2130968779, 2130969770,
                2130969805, 2130969813, 2130969864, 2130969873, 2130969874};
        attrSetg3 = new int[]{16843015, 2130968729, 2130968731, 2130968733, 2130968734, 2130968739, 2130968766, 2130968781,
                2130969028, 2130969035, 2130970098};
        attrSetr3 = new int[]{2130969865, 2130969866};
        attrSets3 = new int[]{2130968980, 2130968982, 2130968983, 2130968985, 2130969424};
        attrSett3 = new int[]{2130968739, 2130970098};
        attrSetw3 = new int[]{2130969805, 2130969813};
        attrSetz3 = new int[]{2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970054, 2130970055, 2130970056};
        // attrSetA3 and attrSetE3 differ only in element 0, 16843958 versus 16842804. Positions 1
        // and 2 hold the same values in both.
        attrSetA3 = new int[]{16843958, 16844159, 2130969506};
        attrSetE3 = new int[]{16842804, 16844159, 2130969506};
        attrSetI3 = new int[]{2130968666, 2130968819, 2130969416};
        attrSetJ3 = new int[]{2130969526, 2130969528, 2130969678, 2130969882, 2130970022};
        attrSetP3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        attrSetQ3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968912,
                2130969358, 2130969359, 2130969686, 2130969819, 2130970044};
        attrSetR3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969738, 2130969875};
        attrSetS3 = new int[]{2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628};
        attrSetT3 = new int[]{2130968629, 2130968632, 2130968990, 2130969668, 2130969670, 2130969715, 2130969746, 2130969747,
                2130969748, 2130970063};
        attrSetU3 = new int[]{2130969689, 2130969692};
        attrSetV3 = new int[]{2130968635, 2130968949, 2130969430, 2130969629, 2130969669, 2130969823};
        attrSetW3 = new int[]{2130968967, 2130969431};
        attrSetX3 = new int[]{2130969926, 2130969927, 2130969928};
        attrSetY3 = new int[]{16843093, 16843097, 16843173, 2130969552, 2130969805};
        attrSetZ3 = new int[]{2130968614, 2130968666, 2130969011, 2130969385, 2130969386, 2130969391, 2130969392, 2130969396,
                2130969397, 2130969398, 2130969410, 2130969411, 2130969412, 2130969413, 2130969421, 2130969614};
        attrSeta4 = new int[]{2130969332, 2130969394, 2130969616, 2130969699, 2130969704, 2130969706, 2130969805, 2130969813};
        // attrSetb4 has 36 entries, positions 0 to 35. Its 2130969011 sits at position 8, and its
        // 2130969614 is also the last entry of attrSetZ3.
        attrSetb4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968707, 2130968982, 2130968983, 2130969001,
                2130969011, 2130969332, 2130969386, 2130969388, 2130969390, 2130969391, 2130969392, 2130969393,
                2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
                2130969409, 2130969411, 2130969413, 2130969414, 2130969614, 2130969805, 2130969813, 2130969876,
                2130969877, 2130969878, 2130969879, 2130970045};
        attrSetc4 = new int[]{2130968816, 2130969925};
        attrSetd4 = new int[]{2130968641, 2130968987, 2130968988, 2130968989, 2130969505, 2130969603, 2130969611, 2130969674,
                2130969682, 2130969694, 2130969771, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850,
                2130970046, 2130970047, 2130970048};
        // 16843126 is element 0 of attrSete4 and element 1 of attrSetW4, behind 16842930.
        attrSete4 = new int[]{16843126, 16843465, 2130969695};
        attrSetf4 = new int[]{2130969861};
        attrSetg4 = new int[]{16842972, 16843551, 2130969472, 2130969669, 2130970109};
        // attrSeth4's one value, 2130969584, is element 1 of attrSetf1.
        attrSeth4 = new int[]{2130969584};
        attrSetj4 = new int[]{2130969620, 2130970100};
        attrSetk4 = new int[]{2130969698, 2130969705};
        attrSetl4 = new int[]{16842948, 16842987, 16842993, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
                2130969432, 2130969769, 2130969841, 2130969852};
        attrSetm4 = new int[]{2130969379};
        attrSetn4 = new int[]{2130968696};
        attrSetp4 = new int[]{16842804, 16843087, 16843088, 2130968666, 2130968968, 2130968970, 2130969011, 2130969122,
                2130969340, 2130969678, 2130969873, 2130969874, 2130970020};
        attrSetq4 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
                2130968643, 2130968655, 2130968666, 2130968821, 2130968902, 2130968969, 2130969328, 2130969332,
                2130969340, 2130969360, 2130969429, 2130969749, 2130969750, 2130969795, 2130969796, 2130969797,
                2130969880, 2130969889, 2130970097, 2130970110};
        // attrSetr4's ten values run from 2130968931 to 2130968941 in steps of one, except that
        // 2130968936 is absent. Every value from 2130968937 on therefore sits one position below
        // its distance from the start: 2130968937 is element 5, not 6.
        attrSetr4 = new int[]{2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939,
                2130968940, 2130968941};
        attrSetC4 = new int[]{2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969805,
                2130969813, 2130969873, 2130969874};
        attrSetD4 = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968930, 2130969805, 2130969813};
        attrSetJ4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969330, 2130969331, 2130969419, 2130969420,
                2130969621, 2130969996, 2130969997, 2130970003, 2130970004, 2130970005, 2130970009, 2130970010,
                2130970011, 2130970015, 2130970016, 2130970017, 2130970050, 2130970051, 2130970052, 2130970057};
        attrSetK4 = new int[]{2130969838, 2130969839, 2130969840};
        attrSetL4 = new int[]{16843039, 2130968612, 2130968633, 2130968663, 2130968666, 2130968667, 2130969011, 2130969604,
                2130969805, 2130969813};
        attrSetW4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969732};
        // 2130968910 ends attrSetX4 at position 1 and opens attrSetY6 at position 0.
        attrSetX4 = new int[]{16842960, 2130968910};
        attrSetY4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrSetZ4 = new int[]{16843161};
        attrSeta5 = new int[]{2130968971};
        attrSetb5 = new int[]{16843044, 16843045, 16843074, 2130969824, 2130969845, 2130969892, 2130969893, 2130969895,
                2130970006, 2130970007, 2130970008, 2130970049, 2130970059, 2130970060};
        // attrSetc5 holds just 2130970098, which is also the last element of attrSetg3 (position
        // 10) and of attrSett3 (position 1).
        attrSetc5 = new int[]{2130970098};
        attrSetd5 = new int[]{16842754, 16842994, 16843087};
        // attrSete5 has 27 values rising from 2130969896 to 2130969924, with 2130969918 and
        // 2130969921 absent. From 2130969919 on, each element sits one position below its distance
        // from the first value, and from 2130969922 on, two below: 2130969924 is element 26, not
        // 28.
        attrSete5 = new int[]{2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903,
                2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911,
                2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969919, 2130969920,
                2130969922, 2130969923, 2130969924};
        attrSetf5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969110, 2130969119, 2130969929, 2130969984};
        attrSett5 = new int[]{2130969979};
        // attrSetv5 is 76 entries long, positions 0 to 75. It holds 2130969805 and 2130969813 side
        // by side at positions 62 and 63, the same adjacent pair that makes up the whole of
        // attrSetw3.
        attrSetv5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968712, 2130968713,
                2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
                2130968722, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968950,
                2130968951, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023,
                2130969024, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969036,
                2130969037, 2130969040, 2130969334, 2130969335, 2130969336, 2130969337, 2130969343, 2130969344,
                2130969345, 2130969346, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969725,
                2130969726, 2130969727, 2130969735, 2130969736, 2130969737, 2130969805, 2130969813, 2130969854,
                2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969886, 2130969887,
                2130969888};
        attrSetQ6 = new int[]{16842804, 2130969025, 2130969026};
        // attrSetU6, with 30 entries, contains 2130968913 through 2130968918 at positions 5 to 10.
        // attrSetA keeps the same six values at positions 3 to 8.
        attrSetU6 = new int[]{16842927, 16843072, 2130968730, 2130968829, 2130968830, 2130968913, 2130968914, 2130968915,
                2130968916, 2130968917, 2130968918, 2130969525, 2130969527, 2130969605, 2130969614, 2130969676,
                2130969677, 2130969732, 2130969881, 2130969883, 2130969884, 2130970021, 2130970025, 2130970026,
                2130970027, 2130970028, 2130970029, 2130970030, 2130970032, 2130970033};
        attrSetV6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666};
        attrSetW6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970061};
        attrSetX6 = new int[]{16842960, 2130968649, 2130968906, 2130968907, 2130969006, 2130969431, 2130969666, 2130969715,
                2130969853, 2130970062, 2130970064};
        attrSetY6 = new int[]{2130968910, 2130969762, 2130969763, 2130969764, 2130969765};
        attrSetZ6 = new int[]{16842752, 16842970, 2130969700, 2130969703, 2130969994};
        attrSeta7 = new int[]{16842964, 2130968666, 2130968667};
        // attrSetb7 holds only 16842948. That value is at position 0 of attrSetn1, attrSeto1,
        // attrSetq1, attrSetV1 and attrSetl4, and at position 1 of attrSetW1.
        attrSetb7 = new int[]{16842948};
        // attrSetc7 is the last assignment in the block. Its element 1, 16842994, is element 0 of
        // attrSetG and element 1 of attrSetd5.
        attrSetc7 = new int[]{16842960, 16842994, 16842995};
    }
}
