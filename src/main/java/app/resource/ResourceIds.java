/*
 * Defines a fixed table of integer constants and contains no logic of its own. The table has two
 * kinds of field: scalar ID_ fields holding small non-negative values, and STYLEABLE_ fields that
 * each refer to an int array. The scalar values are compile-time constants, so any code that reads
 * one gets the number copied in when that code compiles. The arrays are created once, during class
 * initialization, and every reader shares them. Nothing here links a scalar to an array or checks
 * a scalar against an array's length, so any pairing is made by the code that reads both. Values
 * repeat across many names, so a number alone often cannot be traced back to one name.
 */
package app.resource;

@SuppressWarnings({"unused","WeakerAccess"})
public abstract class ResourceIds {
    // Each ID_ field is a constant variable, so callers compile the value (14 here) straight into
    // their own code, and reading it does not even trigger initialization of this class. After
    // changing any ID_ value, every class that reads it must be recompiled, or that class keeps
    // the old number.
    public static final int ID_A0 = 14;
    // ID_A1 and ID_B0 both equal 15. One switch statement therefore cannot list both as case
    // labels, because the compiler rejects duplicate labels, and a stored 15 cannot show which of
    // the two names was meant.
    public static final int ID_A1 = 15;
    // The uppercase digit-3 names start at 1 here and climb by one per letter to ID_D3 at 4. The
    // value 0 goes to ID_J3 further down, not to this first name.
    public static final int ID_A3 = 1;
    public static final int ID_A4 = 2;
    // From ID_A7 the digit-7 run rises by exactly one per letter, from 35 for A to 59 for ID_Y7.
    // Within that stretch a name's value is 35 plus its letter's offset from A: Y is offset 24,
    // and 35 + 24 = 59. ID_Z7 breaks the pattern.
    public static final int ID_A7 = 35;
    public static final int ID_B0 = 15;
    public static final int ID_B1 = 16;
    public static final int ID_B3 = 2;
    public static final int ID_B4 = 3;
    // ID_B5 is 2, the same as ID_A4, ID_B3, ID_I5 and ID_LC_i5. These names are labels over one
    // shared range of numbers, not distinct keys.
    public static final int ID_B5 = 2;
    // ID_B6 is 0, which is also the default value of any int field or array slot. Wherever ID_B6
    // is a legitimate choice, an untouched 0 cannot be read as "nothing chosen".
    public static final int ID_B6 = 0;
    public static final int ID_B7 = 36;
    public static final int ID_C0 = 16;
    public static final int ID_C1 = 17;
    public static final int ID_C3 = 3;
    public static final int ID_C4 = 4;
    public static final int ID_C5 = 3;
    public static final int ID_C6 = 1;
    public static final int ID_C7 = 37;
    public static final int ID_D0 = 17;
    public static final int ID_D1 = 18;
    public static final int ID_D3 = 4;
    public static final int ID_D5 = 4;
    public static final int ID_D6 = 2;
    public static final int ID_D7 = 38;
    public static final int ID_E0 = 18;
    public static final int ID_E1 = 19;
    // The digit-3 run skips 5 here: ID_D3 is 4 and ID_E3 is 6. Stepping through these names by
    // adding one to a value therefore stops matching them from ID_E3 onward.
    public static final int ID_E3 = 6;
    public static final int ID_E5 = 5;
    public static final int ID_E6 = 3;
    public static final int ID_E7 = 39;
    public static final int ID_F0 = 19;
    public static final int ID_F1 = 20;
    public static final int ID_F3 = 7;
    public static final int ID_F5 = 6;
    public static final int ID_F6 = 4;
    public static final int ID_F7 = 40;
    public static final int ID_G0 = 20;
    public static final int ID_G1 = 21;
    public static final int ID_G3 = 8;
    public static final int ID_G6 = 5;
    public static final int ID_G7 = 41;
    public static final int ID_H0 = 21;
    public static final int ID_H1 = 22;
    public static final int ID_H3 = 9;
    // ID_H5 drops back to 0 after ID_F5 held 6, and ID_I5 then jumps to 2, leaving 1 unused in
    // this run. From ID_J5 at 3 the values climb by one per letter to ID_Z5 at 19.
    public static final int ID_H5 = 0;
    public static final int ID_H6 = 6;
    public static final int ID_H7 = 42;
    public static final int ID_I0 = 22;
    public static final int ID_I1 = 23;
    public static final int ID_I5 = 2;
    public static final int ID_I6 = 7;
    public static final int ID_I7 = 43;
    public static final int ID_J0 = 23;
    // ID_J3 restarts the digit-3 run at 0, and the run climbs to ID_S3 at 9. Its values therefore
    // overlap those of ID_A3 through ID_H3: ID_K3 and ID_A3 are both 1, and ID_S3 and ID_H3 are
    // both 9.
    public static final int ID_J3 = 0;
    public static final int ID_J5 = 3;
    public static final int ID_J6 = 8;
    public static final int ID_J7 = 44;
    // The letter-only names ID_K through ID_Z take 0 to 15, with no gaps and no repeats among
    // themselves, so they can index an array of length 16 directly. For example, ID_T is 9, the
    // tenth slot.
    public static final int ID_K = 0;
    public static final int ID_K0 = 24;
    // ID_K1 restarts the digit-1 run at 0 after ID_I1 reached 23. ID_L1 follows at 1, and ID_Z1 is
    // 0 again.
    public static final int ID_K1 = 0;
    public static final int ID_K3 = 1;
    public static final int ID_K5 = 4;
    public static final int ID_K6 = 9;
    public static final int ID_K7 = 45;
    public static final int ID_L = 1;
    public static final int ID_L0 = 25;
    public static final int ID_L1 = 1;
    public static final int ID_L3 = 2;
    public static final int ID_L5 = 5;
    public static final int ID_L6 = 10;
    public static final int ID_L7 = 46;
    public static final int ID_M = 2;
    public static final int ID_M0 = 26;
    public static final int ID_M3 = 3;
    public static final int ID_M5 = 6;
    // ID_M6 is 12 although ID_L6 is 10, and ID_N6 is 14, so this run skips 11 and 13. Neighbouring
    // names here cannot be reached by adding one to a value.
    public static final int ID_M6 = 12;
    public static final int ID_M7 = 47;
    public static final int ID_N = 3;
    public static final int ID_N0 = 27;
    public static final int ID_N3 = 4;
    public static final int ID_N5 = 7;
    public static final int ID_N6 = 14;
    public static final int ID_N7 = 48;
    public static final int ID_O = 4;
    public static final int ID_O0 = 28;
    public static final int ID_O3 = 5;
    public static final int ID_O5 = 8;
    public static final int ID_O7 = 49;
    public static final int ID_P = 5;
    public static final int ID_P0 = 29;
    public static final int ID_P3 = 6;
    public static final int ID_P5 = 9;
    // ID_P6 restarts the digit-6 run at 0, and ID_R6 below is 0 as well, so two names in this run
    // share 0. After them, ID_S6 through ID_Z6 count 1 to 8.
    public static final int ID_P6 = 0;
    public static final int ID_P7 = 50;
    public static final int ID_Q = 6;
    public static final int ID_Q0 = 30;
    public static final int ID_Q3 = 7;
    public static final int ID_Q5 = 10;
    public static final int ID_Q7 = 51;
    public static final int ID_R = 7;
    public static final int ID_R0 = 31;
    public static final int ID_R3 = 8;
    public static final int ID_R5 = 11;
    public static final int ID_R6 = 0;
    public static final int ID_R7 = 52;
    public static final int ID_S = 8;
    public static final int ID_S0 = 32;
    public static final int ID_S3 = 9;
    public static final int ID_S5 = 12;
    public static final int ID_S6 = 1;
    public static final int ID_S7 = 53;
    public static final int ID_T = 9;
    public static final int ID_T0 = 33;
    // ID_T2 opens the uppercase digit-2 names at 0, and they rise to ID_Y2 at 5. The lowercase
    // ID_LC_ digit-2 names restart their own count more than once, so a digit suffix does not mark
    // one unbroken sequence.
    public static final int ID_T2 = 0;
    public static final int ID_T5 = 13;
    public static final int ID_T6 = 2;
    public static final int ID_T7 = 54;
    public static final int ID_U = 10;
    public static final int ID_U0 = 34;
    public static final int ID_U2 = 1;
    public static final int ID_U5 = 14;
    public static final int ID_U6 = 3;
    public static final int ID_U7 = 55;
    public static final int ID_V = 11;
    public static final int ID_V0 = 35;
    public static final int ID_V2 = 2;
    public static final int ID_V3 = 0;
    public static final int ID_V5 = 15;
    public static final int ID_V6 = 4;
    public static final int ID_V7 = 56;
    public static final int ID_W = 12;
    public static final int ID_W0 = 36;
    public static final int ID_W2 = 3;
    public static final int ID_W3 = 1;
    // ID_W4 is 0, while the earlier digit-4 names ID_A4 to ID_C4 hold 2 to 4. Sorting the digit-4
    // names by value therefore does not follow their letter order.
    public static final int ID_W4 = 0;
    public static final int ID_W5 = 16;
    public static final int ID_W6 = 5;
    public static final int ID_W7 = 57;
    public static final int ID_X = 13;
    public static final int ID_X0 = 37;
    public static final int ID_X2 = 4;
    public static final int ID_X3 = 2;
    public static final int ID_X5 = 17;
    public static final int ID_X6 = 6;
    public static final int ID_X7 = 58;
    public static final int ID_Y = 14;
    // ID_Y0 is 39 although ID_X0 is 37, so the digit-0 run skips 38 here. Up to ID_X0, each letter
    // adds one to ID_A0's 14: X is offset 23, giving 37.
    public static final int ID_Y0 = 39;
    public static final int ID_Y2 = 5;
    public static final int ID_Y3 = 3;
    public static final int ID_Y5 = 18;
    public static final int ID_Y6 = 7;
    public static final int ID_Y7 = 59;
    public static final int ID_Z = 15;
    public static final int ID_Z0 = 40;
    public static final int ID_Z1 = 0;
    public static final int ID_Z3 = 4;
    public static final int ID_Z5 = 19;
    public static final int ID_Z6 = 8;
    // ID_Z7 is 62, which skips 60 and 61 after ID_Y7 at 59. The count then carries on into the
    // lowercase names, with ID_LC_a8 at 63.
    public static final int ID_Z7 = 62;
    // The ID_LC_ names reuse the numbers of the uppercase names. ID_LC_a0 is 16, like ID_C0 and
    // ID_B1, so the prefix separates names but not values.
    public static final int ID_LC_a0 = 16;
    public static final int ID_LC_a1 = 41;
    public static final int ID_LC_a2 = 1;
    public static final int ID_LC_a3 = 0;
    public static final int ID_LC_a4 = 6;
    public static final int ID_LC_a6 = 20;
    public static final int ID_LC_a7 = 9;
    // ID_LC_a8 continues from ID_Z7: the lowercase digit-8 names climb by one per letter from 63
    // to ID_LC_i8 at 71. ID_LC_k8 then starts over at 0.
    public static final int ID_LC_a8 = 63;
    public static final int ID_LC_b0 = 17;
    public static final int ID_LC_b3 = 1;
    public static final int ID_LC_b4 = 7;
    public static final int ID_LC_b6 = 21;
    public static final int ID_LC_b7 = 10;
    public static final int ID_LC_b8 = 64;
    public static final int ID_LC_c0 = 18;
    public static final int ID_LC_c2 = 0;
    public static final int ID_LC_c3 = 2;
    public static final int ID_LC_c4 = 8;
    // ID_LC_c5 is 0 and is the only lowercase digit-5 name before ID_LC_g5, which is also 0. Two
    // names a few letters apart can therefore hold the same value within a single suffix group.
    public static final int ID_LC_c5 = 0;
    public static final int ID_LC_c6 = 22;
    public static final int ID_LC_c7 = 11;
    public static final int ID_LC_c8 = 65;
    public static final int ID_LC_d0 = 19;
    public static final int ID_LC_d2 = 1;
    public static final int ID_LC_d3 = 3;
    public static final int ID_LC_d4 = 9;
    public static final int ID_LC_d6 = 23;
    public static final int ID_LC_d7 = 12;
    public static final int ID_LC_d8 = 66;
    public static final int ID_LC_e0 = 20;
    // The lowercase digit-1 names restart at 0 three times: ID_LC_e1, ID_LC_h1 and ID_LC_l1. From
    // ID_LC_l1 they climb without a break to ID_LC_z1 at 14.
    public static final int ID_LC_e1 = 0;
    public static final int ID_LC_e2 = 2;
    public static final int ID_LC_e3 = 4;
    public static final int ID_LC_e4 = 10;
    public static final int ID_LC_e6 = 24;
    public static final int ID_LC_e7 = 13;
    public static final int ID_LC_e8 = 67;
    public static final int ID_LC_f0 = 21;
    public static final int ID_LC_f1 = 1;
    public static final int ID_LC_f2 = 3;
    public static final int ID_LC_f3 = 5;
    public static final int ID_LC_f7 = 14;
    public static final int ID_LC_f8 = 68;
    // ID_LC_g0 is 23 while ID_LC_f0 is 21, so 22 is skipped in this run. Further down, ID_LC_m0
    // restarts the lowercase digit-0 names at 0, and they reach 13 at ID_LC_z0.
    public static final int ID_LC_g0 = 23;
    public static final int ID_LC_g2 = 4;
    public static final int ID_LC_g3 = 6;
    public static final int ID_LC_g5 = 0;
    public static final int ID_LC_g7 = 15;
    public static final int ID_LC_g8 = 69;
    public static final int ID_LC_h1 = 0;
    public static final int ID_LC_h2 = 5;
    public static final int ID_LC_h3 = 7;
    public static final int ID_LC_h5 = 1;
    // ID_LC_h6 resets the lowercase digit-6 names to 0 after ID_LC_e6 held 24. From here they
    // count 0 to 9, ending at ID_LC_q6.
    public static final int ID_LC_h6 = 0;
    public static final int ID_LC_h7 = 16;
    public static final int ID_LC_h8 = 70;
    public static final int ID_LC_i1 = 1;
    public static final int ID_LC_i2 = 6;
    public static final int ID_LC_i3 = 8;
    public static final int ID_LC_i4 = 0;
    public static final int ID_LC_i5 = 2;
    public static final int ID_LC_i6 = 1;
    public static final int ID_LC_i7 = 17;
    public static final int ID_LC_i8 = 71;
    public static final int ID_LC_j1 = 2;
    public static final int ID_LC_j2 = 7;
    public static final int ID_LC_j3 = 9;
    public static final int ID_LC_j4 = 1;
    public static final int ID_LC_j5 = 3;
    public static final int ID_LC_j6 = 2;
    public static final int ID_LC_j7 = 18;
    public static final int ID_LC_k2 = 8;
    public static final int ID_LC_k3 = 10;
    public static final int ID_LC_k5 = 4;
    public static final int ID_LC_k6 = 3;
    public static final int ID_LC_k7 = 19;
    public static final int ID_LC_k8 = 0;
    // ID_LC_l through ID_LC_t take 0 to 8, one per letter. The later letter-only names ID_LC_w to
    // ID_LC_y start again at 0, so ID_LC_w has the same value as ID_LC_l and ID_K.
    public static final int ID_LC_l = 0;
    public static final int ID_LC_l1 = 0;
    public static final int ID_LC_l2 = 9;
    public static final int ID_LC_l3 = 11;
    // The lowercase digit-4 names return to 0 five times: at ID_LC_i4, ID_LC_l4, ID_LC_p4,
    // ID_LC_t4 and ID_LC_y4. Within this suffix group, the value 0 therefore belongs to five
    // different names.
    public static final int ID_LC_l4 = 0;
    public static final int ID_LC_l5 = 5;
    public static final int ID_LC_l6 = 4;
    public static final int ID_LC_l7 = 20;
    public static final int ID_LC_l8 = 1;
    public static final int ID_LC_m = 1;
    public static final int ID_LC_m0 = 0;
    public static final int ID_LC_m1 = 1;
    public static final int ID_LC_m2 = 10;
    public static final int ID_LC_m3 = 12;
    public static final int ID_LC_m4 = 1;
    public static final int ID_LC_m5 = 6;
    public static final int ID_LC_m6 = 5;
    public static final int ID_LC_m7 = 21;
    public static final int ID_LC_m8 = 2;
    public static final int ID_LC_n = 2;
    public static final int ID_LC_n0 = 1;
    public static final int ID_LC_n1 = 2;
    public static final int ID_LC_n2 = 11;
    public static final int ID_LC_n3 = 13;
    public static final int ID_LC_n5 = 7;
    public static final int ID_LC_n6 = 6;
    public static final int ID_LC_n7 = 22;
    public static final int ID_LC_o = 3;
    public static final int ID_LC_o0 = 2;
    public static final int ID_LC_o1 = 3;
    public static final int ID_LC_o2 = 12;
    public static final int ID_LC_o3 = 14;
    public static final int ID_LC_o5 = 8;
    public static final int ID_LC_o6 = 7;
    public static final int ID_LC_o7 = 23;
    public static final int ID_LC_p = 4;
    public static final int ID_LC_p0 = 3;
    public static final int ID_LC_p1 = 4;
    // ID_LC_p2 and ID_LC_p3 are both 15, and ID_LC_q2 and ID_LC_q3 are both 16. Just before that
    // the two runs differ: ID_LC_o2 is 12 and ID_LC_o3 is 14.
    public static final int ID_LC_p2 = 15;
    public static final int ID_LC_p3 = 15;
    public static final int ID_LC_p4 = 0;
    public static final int ID_LC_p5 = 9;
    public static final int ID_LC_p6 = 8;
    public static final int ID_LC_p7 = 24;
    public static final int ID_LC_p8 = 0;
    public static final int ID_LC_q = 5;
    public static final int ID_LC_q0 = 4;
    public static final int ID_LC_q1 = 5;
    public static final int ID_LC_q2 = 16;
    public static final int ID_LC_q3 = 16;
    public static final int ID_LC_q4 = 1;
    public static final int ID_LC_q6 = 9;
    public static final int ID_LC_q7 = 25;
    public static final int ID_LC_q8 = 1;
    public static final int ID_LC_r = 6;
    public static final int ID_LC_r0 = 5;
    public static final int ID_LC_r1 = 6;
    // ID_LC_r3 is 19 after ID_LC_q3 at 16, which skips 17 and 18. ID_LC_s3 and ID_LC_t3 continue
    // to 21, and then ID_LC_v3 drops to 0.
    public static final int ID_LC_r3 = 19;
    public static final int ID_LC_r4 = 2;
    // ID_LC_r5 resets to 0 after ID_LC_p5 held 9, and the run then climbs by one per letter to
    // ID_LC_x5 at 6.
    public static final int ID_LC_r5 = 0;
    public static final int ID_LC_r7 = 26;
    public static final int ID_LC_r8 = 2;
    public static final int ID_LC_s = 7;
    public static final int ID_LC_s0 = 6;
    public static final int ID_LC_s1 = 7;
    public static final int ID_LC_s2 = 0;
    public static final int ID_LC_s3 = 20;
    public static final int ID_LC_s5 = 1;
    public static final int ID_LC_s7 = 27;
    public static final int ID_LC_s8 = 3;
    public static final int ID_LC_t = 8;
    public static final int ID_LC_t0 = 7;
    public static final int ID_LC_t1 = 8;
    public static final int ID_LC_t3 = 21;
    public static final int ID_LC_t4 = 0;
    public static final int ID_LC_t5 = 2;
    public static final int ID_LC_t7 = 28;
    public static final int ID_LC_t8 = 4;
    public static final int ID_LC_u0 = 8;
    public static final int ID_LC_u1 = 9;
    public static final int ID_LC_u4 = 1;
    public static final int ID_LC_u5 = 3;
    public static final int ID_LC_u7 = 29;
    public static final int ID_LC_u8 = 5;
    public static final int ID_LC_v0 = 9;
    public static final int ID_LC_v1 = 10;
    public static final int ID_LC_v3 = 0;
    public static final int ID_LC_v4 = 2;
    public static final int ID_LC_v5 = 4;
    public static final int ID_LC_v7 = 30;
    public static final int ID_LC_v8 = 6;
    public static final int ID_LC_w = 0;
    public static final int ID_LC_w0 = 10;
    public static final int ID_LC_w1 = 11;
    public static final int ID_LC_w3 = 1;
    public static final int ID_LC_w5 = 5;
    public static final int ID_LC_w7 = 31;
    public static final int ID_LC_w8 = 7;
    public static final int ID_LC_x = 1;
    public static final int ID_LC_x0 = 11;
    public static final int ID_LC_x1 = 12;
    public static final int ID_LC_x2 = 0;
    public static final int ID_LC_x3 = 2;
    public static final int ID_LC_x5 = 6;
    public static final int ID_LC_x7 = 32;
    public static final int ID_LC_y = 2;
    public static final int ID_LC_y0 = 12;
    public static final int ID_LC_y1 = 13;
    public static final int ID_LC_y2 = 1;
    public static final int ID_LC_y3 = 3;
    public static final int ID_LC_y4 = 0;
    // ID_LC_y5 is 9 while ID_LC_x5 is 6, a jump of three. ID_LC_z5 at 10 then goes back to steps
    // of one.
    public static final int ID_LC_y5 = 9;
    public static final int ID_LC_y7 = 33;
    public static final int ID_LC_z0 = 13;
    public static final int ID_LC_z1 = 14;
    public static final int ID_LC_z2 = 2;
    public static final int ID_LC_z4 = 1;
    public static final int ID_LC_z5 = 10;
    public static final int ID_LC_z7 = 34;
    // The first read of any STYLEABLE_ field initializes the class, which builds every array in it
    // at once. This array holds 29 values in ascending order, so its valid indices run from 0 to
    // 28, and Arrays.binarySearch works on it as it stands. The final modifier fixes only the
    // reference: an element assigned by any caller changes what every other reader sees.
    public static final int[] STYLEABLE_LC_a = new int[]{2130903117,2130903124,2130903125,2130903375,2130903376,2130903377,2130903378,2130903379,2130903380,2130903423,2130903454,2130903455,2130903488,2130903623,2130903631,2130903637,2130903638,2130903643,2130903665,2130903689,2130903814,2130903995,2130904060,2130904083,2130904084,2130904227,2130904231,2130904374,2130904388};
    // This is a one-element array, so 0 is its only valid index. Its single value is also the
    // first value of STYLEABLE_T1, STYLEABLE_N2 and STYLEABLE_P4.
    public static final int[] STYLEABLE_LC_b = new int[]{16842931};
    public static final int[] STYLEABLE_LC_c = new int[]{16843071};
    // This array is empty. Its length is 0, a loop over it runs no iterations, and any index
    // throws ArrayIndexOutOfBoundsException. It is a separate object from STYLEABLE_LC_z, which is
    // also empty, so the two compare unequal with == but equal under Arrays.equals.
    public static final int[] STYLEABLE_LC_d = new int[]{};
    // Five of these six values also occur in STYLEABLE_LC_a (all except 2130903290), but at
    // different positions. For example, 2130903623 is at index 3 here and at index 13 there, so an
    // index only means something against the array it was chosen for.
    public static final int[] STYLEABLE_LC_e = new int[]{2130903117,2130903124,2130903290,2130903623,2130904231,2130904388};
    public static final int[] STYLEABLE_LC_f = new int[]{2130903520,2130903671};
    public static final int[] STYLEABLE_LC_g = new int[]{16842994,2130903199,2130903202,2130903803,2130903804,2130903990,2130904159,2130904167};
    // This array holds the same six values, in the same order, as STYLEABLE_LC_t6, yet each
    // initializer creates its own array. A write to one leaves the other unchanged, and only
    // Arrays.equals, not ==, reports them as alike.
    public static final int[] STYLEABLE_LC_h = new int[]{16843036,16843156,16843157,16843158,16843532,16843533};
    public static final int[] STYLEABLE_LC_i = new int[]{16842960,16843161};
    // The first value here, 16843161, is also the last value of STYLEABLE_LC_i and the only value
    // of STYLEABLE_LC_u6. It sits at index 0, 1 and 0 in those three arrays respectively.
    public static final int[] STYLEABLE_LC_j = new int[]{16843161,16843849,16843850,16843851};
    public static final int[] STYLEABLE_LC_k = new int[]{16842964,16843919,16844096,2130903488,2130903521,2130903792,2130903793,2130903794,2130904217};
    public static final int[] STYLEABLE_LC_u = new int[]{2130904208,2130904209,2130904213,2130904214};
    public static final int[] STYLEABLE_LC_v = new int[]{2130903788,2130903789,2130903790};
    // Like STYLEABLE_LC_d, this array is empty: its length is 0 and it has no valid index.
    public static final int[] STYLEABLE_LC_z = new int[]{};
    public static final int[] STYLEABLE_A = new int[]{16843033,2130904196,2130904371,2130904372};
    public static final int[] STYLEABLE_B = new int[]{16843074,2130904365,2130904366,2130904367};
    public static final int[] STYLEABLE_C = new int[]{16842804,16843117,16843118,16843119,16843120,16843666,16843667};
    public static final int[] STYLEABLE_D = new int[]{16842804,2130903111,2130903112,2130903113,2130903114,2130903115,2130903467,2130903468,2130903469,2130903470,2130903472,2130903473,2130903474,2130903475,2130903492,2130903555,2130903599,2130903608,2130903716,2130903796,2130904282,2130904338};
    // Array literals compile into element-by-element stores in the class's single static
    // initializer, and the JVM limits one method's bytecode to 64 KB. Large arrays such as this
    // one, STYLEABLE_O1, STYLEABLE_P1, STYLEABLE_R1 and STYLEABLE_Q6 all add to that one
    // initializer, so adding many more entries can make the class fail to compile.
    public static final int[] STYLEABLE_E = new int[]{16842839,16842926,2130903043,2130903044,2130903045,2130903046,2130903047,2130903048,2130903049,2130903050,2130903051,2130903052,2130903053,2130903054,2130903055,2130903057,2130903058,2130903059,2130903060,2130903061,2130903062,2130903063,2130903064,2130903065,2130903066,2130903067,2130903068,2130903069,2130903070,2130903071,2130903072,2130903073,2130903074,2130903075,2130903080,2130903084,2130903085,2130903086,2130903087,2130903109,2130903172,2130903191,2130903192,2130903193,2130903194,2130903195,2130903204,2130903205,2130903232,2130903243,2130903303,2130903304,2130903305,2130903307,2130903308,2130903309,2130903310,2130903335,2130903337,2130903359,2130903394,2130903445,2130903450,2130903451,2130903457,2130903462,2130903479,2130903480,2130903484,2130903485,2130903487,2130903637,2130903659,2130903799,2130903800,2130903801,2130903802,2130903805,2130903806,2130903807,2130903808,2130903809,2130903810,2130903811,2130903812,2130903813,2130904025,2130904026,2130904027,2130904059,2130904061,2130904091,2130904093,2130904094,2130904095,2130904125,2130904130,2130904132,2130904133,2130904184,2130904185,2130904243,2130904305,2130904307,2130904308,2130904309,2130904311,2130904312,2130904313,2130904314,2130904325,2130904326,2130904391,2130904392,2130904394,2130904395,2130904433,2130904448,2130904449,2130904450,2130904451,2130904452,2130904453,2130904454,2130904455,2130904456,2130904457};
    public static final int[] STYLEABLE_F = new int[]{2130903118,2130903128,2130903129,2130903130,2130903131,2130903132,2130903134,2130903135,2130903136,2130903137,2130903138,2130903139,2130903140,2130903141,2130903142,2130903639,2130903640,2130903870,2130904003,2130904005,2130904430,2130904431};
    public static final int[] STYLEABLE_G = new int[]{16843065,2130903628,2130903666,2130903884,2130904151,2130904153,2130904403,2130904406,2130904411};
    public static final int[] STYLEABLE_H = new int[]{2130903082,2130903126,2130903488,2130903539,2130903540,2130903541,2130903542,2130903543,2130903544,2130903545,2130903632,2130903878,2130903994,2130904018,2130904020,2130904021,2130904105};
    public static final int[] STYLEABLE_I = new int[]{16843072,2130903365,2130903683};
    // This array holds 24 values, at indices 0 to 23. Its first five values match the first five
    // of STYLEABLE_A5; at index 5 the two diverge, with 2130903150 here and 2130903396 there.
    public static final int[] STYLEABLE_J = new int[]{16843039,16843040,16843840,2130903126,2130903149,2130903150,2130903151,2130903152,2130903153,2130903155,2130903156,2130903157,2130903158,2130903616,2130903819,2130903820,2130903821,2130904018,2130904020,2130904021,2130904024,2130904137,2130904145,2130904150};
    public static final int[] STYLEABLE_LC_h0 = new int[]{2130903091};
    public static final int[] STYLEABLE_LC_i0 = new int[]{2130904090,2130904148};
    public static final int[] STYLEABLE_LC_j0 = new int[]{16843071,16843072,2130903208,2130903209,2130903210,2130903212,2130903213,2130903214,2130903385,2130903386,2130903388,2130903389,2130903391};
    public static final int[] STYLEABLE_LC_k0 = new int[]{16843016,2130903229,2130903230,2130903231};
    public static final int[] STYLEABLE_LC_l0 = new int[]{16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130903235,2130903236,2130903240,2130903241,2130903244,2130903245,2130903246,2130903248,2130903249,2130903250,2130903251,2130903252,2130903253,2130903254,2130903259,2130903260,2130903261,2130903263,2130903283,2130903284,2130903285,2130903286,2130903287,2130903288,2130903289,2130903505,2130903629,2130903646,2130903651,2130904109,2130904137,2130904145,2130904155,2130904327,2130904344};
    public static final int[] STYLEABLE_LC_b1 = new int[]{2130903234,2130903255,2130903256,2130903257,2130904134,2130904168,2130904170};
    public static final int[] STYLEABLE_LC_c1 = new int[]{2130903667,2130903669,2130903670};
    public static final int[] STYLEABLE_LC_d1 = new int[]{2130903279,2130903282};
    public static final int[] STYLEABLE_LC_g1 = new int[]{2130903280,2130903850,2130904135};
    public static final int[] STYLEABLE_LC_k1 = new int[]{2130903294,2130903295,2130903296,2130903392,2130903523,2130903524,2130903525,2130903526,2130903527,2130903528,2130903529,2130903530,2130903538,2130903610,2130903873,2130904117,2130904119,2130904218,2130904374,2130904376,2130904377,2130904384,2130904387,2130904390};
    public static final int[] STYLEABLE_J1 = new int[]{2130903726,2130903727};
    public static final int[] STYLEABLE_M1 = new int[]{16843173,16843551,16844359,2130903092,2130903712};
    public static final int[] STYLEABLE_N1 = new int[]{16843015,2130903196,2130903206,2130903207};
    // STYLEABLE_O1 and STYLEABLE_R1 share most of their values but do not line up position by
    // position. R1 has 16843189 and 16843190, which O1 lacks, and O1 has 2130903746 and
    // 2130903769, which R1 lacks, so an index into one cannot be reused for the other.
    public static final int[] STYLEABLE_O1 = new int[]{16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130903096,2130903099,2130903144,2130903145,2130903146,2130903227,2130903370,2130903371,2130903466,2130903579,2130903580,2130903581,2130903582,2130903583,2130903584,2130903585,2130903586,2130903587,2130903588,2130903589,2130903590,2130903591,2130903593,2130903594,2130903595,2130903596,2130903597,2130903619,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903740,2130903741,2130903742,2130903743,2130903744,2130903745,2130903746,2130903747,2130903748,2130903749,2130903750,2130903751,2130903752,2130903753,2130903754,2130903755,2130903756,2130903757,2130903758,2130903759,2130903760,2130903761,2130903762,2130903763,2130903764,2130903765,2130903766,2130903767,2130903768,2130903769,2130903770,2130903771,2130903772,2130903773,2130903775,2130903776,2130903777,2130903778,2130903779,2130903780,2130903781,2130903782,2130903783,2130903786,2130903791,2130903934,2130903935,2130904036,2130904046,2130904052,2130904085,2130904086,2130904087,2130904414,2130904416,2130904418,2130904438};
    public static final int[] STYLEABLE_P1 = new int[]{16842948,16842965,16842966,16842967,16842968,16842969,16842972,16842996,16842997,16842998,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843699,16843700,16843701,16843702,16843840,16844091,16844092,2130903144,2130903145,2130903146,2130903227,2130903267,2130903268,2130903269,2130903270,2130903271,2130903367,2130903370,2130903371,2130903579,2130903580,2130903581,2130903582,2130903583,2130903584,2130903585,2130903586,2130903587,2130903588,2130903589,2130903590,2130903591,2130903593,2130903594,2130903595,2130903596,2130903597,2130903619,2130903720,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903740,2130903741,2130903742,2130903743,2130903744,2130903745,2130903746,2130903747,2130903748,2130903749,2130903750,2130903751,2130903752,2130903753,2130903754,2130903755,2130903756,2130903757,2130903758,2130903759,2130903760,2130903761,2130903762,2130903763,2130903764,2130903765,2130903766,2130903767,2130903768,2130903769,2130903770,2130903771,2130903772,2130903773,2130903775,2130903776,2130903777,2130903778,2130903779,2130903780,2130903781,2130903782,2130903783,2130903786,2130903787,2130903791};
    public static final int[] STYLEABLE_Q1 = new int[]{2130903373,2130904051};
    public static final int[] STYLEABLE_R1 = new int[]{16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130903096,2130903099,2130903144,2130903145,2130903146,2130903227,2130903366,2130903370,2130903371,2130903443,2130903466,2130903579,2130903580,2130903581,2130903582,2130903583,2130903584,2130903585,2130903586,2130903587,2130903588,2130903589,2130903590,2130903591,2130903593,2130903594,2130903595,2130903596,2130903597,2130903619,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903740,2130903741,2130903742,2130903743,2130903744,2130903745,2130903747,2130903748,2130903749,2130903750,2130903751,2130903752,2130903753,2130903754,2130903755,2130903756,2130903757,2130903758,2130903759,2130903760,2130903761,2130903762,2130903763,2130903764,2130903765,2130903766,2130903767,2130903768,2130903770,2130903771,2130903772,2130903773,2130903775,2130903776,2130903777,2130903778,2130903779,2130903780,2130903781,2130903782,2130903783,2130903786,2130903791,2130903934,2130903935,2130904036,2130904046,2130904052,2130904087,2130904416,2130904418};
    public static final int[] STYLEABLE_S1 = new int[]{2130903711,2130904216};
    public static final int[] STYLEABLE_T1 = new int[]{16842931,2130903723,2130903724,2130903725,2130903774,2130903784,2130903785};
    public static final int[] STYLEABLE_U1 = new int[]{2130903107,2130903417,2130903418,2130903419,2130903420,2130903421,2130903422,2130903424,2130903425,2130903426,2130903880};
    public static final int[] STYLEABLE_V1 = new int[]{2130903105,2130903106,2130903143,2130903302,2130903471,2130903615,2130904183,2130904350};
    // This array has one value, which also appears in STYLEABLE_LC_a at index 12 and in
    // STYLEABLE_X1 at index 1.
    public static final int[] STYLEABLE_W1 = new int[]{2130903488};
    public static final int[] STYLEABLE_X1 = new int[]{2130903293,2130903488,2130903531,2130903532,2130903629,2130904155,2130904160};
    public static final int[] STYLEABLE_Y1 = new int[]{2130903147,2130903148};
    public static final int[] STYLEABLE_LC_b2 = new int[]{16842766,2130903126,2130903127,2130903171,2130903488,2130903505,2130903546,2130903547,2130903629,2130903642,2130903872,2130904081,2130904109,2130904137,2130904145,2130904155,2130904426};
    // This array holds only the first value of STYLEABLE_Y1. It is a separate array, not a view of
    // Y1, so it does not follow changes made to Y1's elements.
    public static final int[] STYLEABLE_LC_r2 = new int[]{2130903147};
    public static final int[] STYLEABLE_LC_t2 = new int[]{16842927,2130903556,2130903557,2130903558,2130903559,2130903560,2130903561,2130903562,2130903563,2130903700,2130903797};
    public static final int[] STYLEABLE_LC_u2 = new int[]{2130903600,2130903601,2130903602,2130903603,2130903604,2130903605,2130903606};
    public static final int[] STYLEABLE_LC_v2 = new int[]{16844082,16844083,16844095,16844143,16844144,2130903598,2130903607,2130903608,2130903609,2130904423};
    public static final int[] STYLEABLE_LC_w2 = new int[]{16843017,16843264,2130903612};
    public static final int[] STYLEABLE_A2 = new int[]{16842755,16842960,16842961};
    // STYLEABLE_B2 is STYLEABLE_A2 without A2's middle value. Index 1 therefore gives 16842960 in
    // A2 but 16842961 in B2, and an index computed for one does not apply to the other.
    public static final int[] STYLEABLE_B2 = new int[]{16842755,16842961};
    public static final int[] STYLEABLE_C2 = new int[]{16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
    public static final int[] STYLEABLE_D2 = new int[]{16843173,16844052};
    public static final int[] STYLEABLE_E2 = new int[]{2130903094,2130903159,2130903190,2130903393,2130903414,2130903660,2130903661,2130903662,2130903663,2130904016,2130904111,2130904112,2130904114,2130904440};
    // All seven values here equal entries 14 to 20 of STYLEABLE_J, in the same order, so F2[i]
    // equals J[i + 14] for i from 0 to 6. The two are still separate arrays.
    public static final int[] STYLEABLE_F2 = new int[]{2130903819,2130903820,2130903821,2130904018,2130904020,2130904021,2130904024};
    public static final int[] STYLEABLE_G2 = new int[]{16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130903416,2130903614,2130903934,2130903936,2130904414,2130904416,2130904418};
    // STYLEABLE_H2 and STYLEABLE_J2 each hold 21 values, and their first 16 values are identical.
    // They first differ at index 16, which holds 2130904442 here and 2130904441 in J2. Compared
    // with STYLEABLE_G2, H2 lacks 16843552 and 16843553.
    public static final int[] STYLEABLE_H2 = new int[]{16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130903416,2130903614,2130903934,2130903936,2130904416,2130904418,2130904442,2130904443,2130904444,2130904445,2130904446};
    public static final int[] STYLEABLE_I2 = new int[]{2130903416,2130903466,2130903614,2130903709,2130903936,2130904036,2130904040,2130904041,2130904042,2130904043,2130904171,2130904416};
    public static final int[] STYLEABLE_J2 = new int[]{16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130903416,2130903614,2130903934,2130903936,2130904416,2130904418,2130904441,2130904442,2130904443,2130904444,2130904445};
    public static final int[] STYLEABLE_K2 = new int[]{2130903614,2130903936,2130903937,2130903938,2130904006,2130904008,2130904009,2130904420,2130904421,2130904422,2130904435,2130904436,2130904437};
    public static final int[] STYLEABLE_L2 = new int[]{16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,2130903144,2130903145,2130903146,2130903227,2130903370,2130903371,2130903619,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903740,2130903741,2130903742,2130903743,2130903744,2130903745,2130903746,2130903747,2130903748,2130903749,2130903750,2130903751,2130903752,2130903753,2130903754,2130903755,2130903756,2130903757,2130903758,2130903759,2130903760,2130903761,2130903763,2130903764,2130903765,2130903766,2130903767,2130903768,2130903769,2130903770,2130903771,2130903772,2130903773,2130903775,2130903776,2130903777,2130903778,2130903779,2130903780,2130903781,2130903782,2130903783,2130903786,2130903791,2130903871,2130903875,2130903883,2130903887};
    public static final int[] STYLEABLE_M2 = new int[]{16842927,16842948,16843046,16843047,16843048,2130903455,2130903460,2130903876,2130904154};
    public static final int[] STYLEABLE_N2 = new int[]{16842931,16842996,16842997,16843137};
    public static final int[] STYLEABLE_O2 = new int[]{2130903664,2130903668};
    public static final int[] STYLEABLE_P2 = new int[]{16843436,16843437};
    public static final int[] STYLEABLE_Q2 = new int[]{2130903119,2130903120,2130903121,2130903122};
    public static final int[] STYLEABLE_R2 = new int[]{2130903822,2130903823,2130903824,2130903825,2130903826,2130903827};
    public static final int[] STYLEABLE_S2 = new int[]{16843296,16843916,2130904163,2130904164,2130904165,2130904166};
    public static final int[] STYLEABLE_Z2 = new int[]{16842964,16843191,16843192,16843193,16843194,16843237,2130903126,2130903127,2130903402,2130903488,2130903643,2130903647,2130903648,2130903649,2130903652,2130903653,2130904109,2130904137,2130904145,2130904219,2130904220,2130904389};
    // 16842766 begins this array. It is also the first value of STYLEABLE_LC_b2, STYLEABLE_D4,
    // STYLEABLE_G5 and STYLEABLE_Q6, and the second value of STYLEABLE_E4.
    public static final int[] STYLEABLE_LC_u3 = new int[]{16842766,2130903233,2130904134,2130904170};
    public static final int[] STYLEABLE_LC_z3 = new int[]{16843277,2130903429,2130903430,2130903431,2130903432,2130904001,2130904092,2130904458,2130904459,2130904460};
    public static final int[] STYLEABLE_I3 = new int[]{16843191,16843192,16843193,16843194,2130903681,2130903693,2130903694,2130903701,2130903702,2130903706};
    public static final int[] STYLEABLE_T3 = new int[]{16843237,2130903211,2130903235,2130903237,2130903238,2130903239,2130903240,2130904109,2130904137,2130904145,2130904210,2130904219,2130904220};
    public static final int[] STYLEABLE_U3 = new int[]{16843015,2130903196,2130903198,2130903200,2130903201,2130903206,2130903226,2130903242,2130903509,2130903516,2130904428};
    public static final int[] STYLEABLE_LC_f4 = new int[]{2130904211,2130904212};
    public static final int[] STYLEABLE_LC_g4 = new int[]{2130903456,2130903458,2130903459,2130903461,2130903717};
    // Both values here also occur in STYLEABLE_U3, at indices 5 and 10 there. The second value is
    // also the only entry of STYLEABLE_LC_x6.
    public static final int[] STYLEABLE_LC_h4 = new int[]{2130903206,2130904428};
    public static final int[] STYLEABLE_LC_k4 = new int[]{2130904137,2130904145};
    public static final int[] STYLEABLE_LC_n4 = new int[]{2130904353,2130904354,2130904355,2130904407,2130904408,2130904409};
    public static final int[] STYLEABLE_LC_o4 = new int[]{16843958,16844159,2130903796};
    // This array differs from STYLEABLE_LC_o4 only at index 0 (16842804 here, 16843958 there).
    // Indices 1 and 2 hold the same values in both.
    public static final int[] STYLEABLE_LC_s4 = new int[]{16842804,16844159,2130903796};
    public static final int[] STYLEABLE_LC_w4 = new int[]{2130903281,2130903710};
    public static final int[] STYLEABLE_LC_x4 = new int[]{2130903815,2130903817,2130903994,2130904228,2130904375};
    public static final int[] STYLEABLE_D4 = new int[]{16842766,16842960,16843156,16843230,16843231,16843232};
    // Five of STYLEABLE_D4's six values appear here; 16843232 does not, although this array has
    // 16843233 next to it. The same value sits at different indices in the two arrays: 16842766 is
    // index 0 in D4 and index 1 here.
    public static final int[] STYLEABLE_E4 = new int[]{16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130903056,2130903076,2130903078,2130903093,2130903374,2130903652,2130903653,2130904004,2130904152,2130904397};
    public static final int[] STYLEABLE_F4 = new int[]{16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130904080,2130904221};
    public static final int[] STYLEABLE_G4 = new int[]{2130903888,2130903889,2130903890,2130903891,2130903892,2130903893};
    public static final int[] STYLEABLE_H4 = new int[]{2130903096,2130903099,2130903466,2130903933,2130903935,2130904036,2130904085,2130904086,2130904087,2130904416};
    public static final int[] STYLEABLE_I4 = new int[]{2130904007,2130904010};
    public static final int[] STYLEABLE_J4 = new int[]{2130903102,2130903415,2130903720,2130903894,2130903934,2130904156};
    public static final int[] STYLEABLE_K4 = new int[]{2130903433,2130903721};
    public static final int[] STYLEABLE_L4 = new int[]{2130904278,2130904279,2130904280};
    public static final int[] STYLEABLE_M4 = new int[]{16843093,16843097,16843173,2130903818,2130904137};
    public static final int[] STYLEABLE_N4 = new int[]{2130903126,2130903488,2130903679,2130903680,2130903685,2130903686,2130903690,2130903691,2130903692,2130903704,2130903705,2130903706,2130903715,2130903877};
    public static final int[] STYLEABLE_O4 = new int[]{2130903622,2130903688,2130903879,2130904018,2130904024};
    public static final int[] STYLEABLE_P4 = new int[]{16842931,16842964,16842973,16843039,2130903174,2130903458,2130903459,2130903477,2130903488,2130903622,2130903680,2130903682,2130903684,2130903685,2130903686,2130903687,2130903692,2130903693,2130903694,2130903695,2130903696,2130903697,2130903698,2130903699,2130903703,2130903706,2130903707,2130903877,2130904137,2130904145,2130904222,2130904223,2130904224,2130904225,2130904398};
    public static final int[] STYLEABLE_Q4 = new int[]{2130903278,2130904276};
    public static final int[] STYLEABLE_R4 = new int[]{2130903108,2130903463,2130903464,2130903465,2130903795,2130903867,2130903874,2130903939,2130903999,2130904012,2130904110,2130904191,2130904192,2130904193,2130904194,2130904195,2130904399,2130904400,2130904401};
    public static final int[] STYLEABLE_S4 = new int[]{16843126,16843465,2130904015};
    public static final int[] STYLEABLE_T4 = new int[]{2130904207};
    public static final int[] STYLEABLE_U4 = new int[]{16842972,16843551,2130903762,2130903934,2130904438};
    public static final int[] STYLEABLE_V4 = new int[]{2130903850};
    public static final int[] STYLEABLE_X4 = new int[]{2130903885,2130904429};
    public static final int[] STYLEABLE_Y4 = new int[]{2130904017,2130904023};
    public static final int[] STYLEABLE_Z4 = new int[]{16842948,16842987,16842993,2130903548,2130903549,2130903550,2130903551,2130903552,2130903722,2130904107,2130904177,2130904197};
    public static final int[] STYLEABLE_LC_a5 = new int[]{2130903673};
    public static final int[] STYLEABLE_LC_b5 = new int[]{2130903154};
    public static final int[] STYLEABLE_LC_d5 = new int[]{16842804,16843087,16843088,2130903434,2130903437,2130903488,2130903611,2130903630,2130903994,2130904219,2130904220,2130904373};
    public static final int[] STYLEABLE_LC_e5 = new int[]{16842804,16842970,16843039,16843087,16843088,16843296,16843364,2130903097,2130903098,2130903110,2130903283,2130903364,2130903436,2130903617,2130903622,2130903630,2130903654,2130903719,2130904088,2130904089,2130904120,2130904121,2130904122,2130904226,2130904235,2130904427,2130904439};
    public static final int[] STYLEABLE_LC_f5 = new int[]{2130903397,2130903398,2130903399,2130903400,2130903401,2130903403,2130903404,2130903405,2130903406,2130903407};
    public static final int[] STYLEABLE_LC_q5 = new int[]{2130903385,2130903386,2130903387,2130903388,2130903389,2130903390,2130903391,2130904137,2130904145,2130904219,2130904220};
    public static final int[] STYLEABLE_A5 = new int[]{16843039,16843040,16843840,2130903126,2130903149,2130903396,2130904137,2130904145};
    public static final int[] STYLEABLE_G5 = new int[]{16842766,16842788,16843078,16843486,16843487,2130903620,2130903621,2130903713,2130903714,2130903886,2130904351,2130904352,2130904356,2130904357,2130904358,2130904362,2130904363,2130904364,2130904368,2130904369,2130904370,2130904403,2130904404,2130904405,2130904410};
    public static final int[] STYLEABLE_LC_f6 = new int[]{2130904173,2130904174,2130904175};
    public static final int[] STYLEABLE_LC_g6 = new int[]{16843039,2130903077,2130903100,2130903123,2130903126,2130903127,2130903488,2130903868,2130904137,2130904145};
    public static final int[] STYLEABLE_LC_r6 = new int[]{16842930,16843126,16843131,16843362,2130904060};
    // The second value here, 2130903372, is the first value of STYLEABLE_LC_z8. Index 1 in this
    // array and index 0 in that one therefore hold the same number.
    public static final int[] STYLEABLE_LC_s6 = new int[]{16842960,2130903372};
    public static final int[] STYLEABLE_LC_t6 = new int[]{16843036,16843156,16843157,16843158,16843532,16843533};
    public static final int[] STYLEABLE_LC_u6 = new int[]{16843161};
    public static final int[] STYLEABLE_LC_v6 = new int[]{2130903438};
    public static final int[] STYLEABLE_LC_w6 = new int[]{16843044,16843045,16843074,2130904158,2130904190,2130904239,2130904240,2130904244,2130904359,2130904360,2130904361,2130904402,2130904412,2130904413};
    // This one-element array's value also ends STYLEABLE_U3 and STYLEABLE_LC_h4.
    public static final int[] STYLEABLE_LC_x6 = new int[]{2130904428};
    public static final int[] STYLEABLE_LC_y6 = new int[]{16842754,16842994,16843087};
    // This array holds 27 ascending values starting at 2130904247. Index i holds 2130904247 + i
    // only for i from 0 to 21, because 2130904269 and 2130904272 are skipped. For example, index
    // 22 holds 2130904270, not 2130904269.
    public static final int[] STYLEABLE_LC_z6 = new int[]{2130904247,2130904248,2130904249,2130904250,2130904251,2130904252,2130904253,2130904254,2130904255,2130904256,2130904257,2130904258,2130904259,2130904260,2130904261,2130904262,2130904263,2130904264,2130904265,2130904266,2130904267,2130904268,2130904270,2130904271,2130904273,2130904274,2130904275};
    public static final int[] STYLEABLE_A6 = new int[]{16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130903599,2130903608,2130904282,2130904338};
    public static final int[] STYLEABLE_O6 = new int[]{2130904333};
    public static final int[] STYLEABLE_Q6 = new int[]{16842766,16842906,16843039,16843071,16843088,16843095,16843098,2130903179,2130903180,2130903181,2130903182,2130903183,2130903184,2130903185,2130903186,2130903187,2130903188,2130903189,2130903408,2130903409,2130903410,2130903411,2130903412,2130903413,2130903495,2130903496,2130903497,2130903498,2130903499,2130903500,2130903501,2130903502,2130903510,2130903511,2130903512,2130903513,2130903514,2130903515,2130903517,2130903518,2130903522,2130903624,2130903625,2130903626,2130903627,2130903633,2130903634,2130903635,2130903636,2130904028,2130904029,2130904030,2130904031,2130904032,2130904048,2130904049,2130904050,2130904077,2130904078,2130904079,2130904137,2130904145,2130904200,2130904201,2130904202,2130904203,2130904204,2130904205,2130904206,2130904232,2130904233,2130904234};
    public static final int[] STYLEABLE_LC_j8 = new int[]{16842804,2130903503,2130903504};
    public static final int[] STYLEABLE_LC_n8 = new int[]{16842927,16843072,2130903197,2130903291,2130903292,2130903375,2130903376,2130903377,2130903378,2130903379,2130903380,2130903814,2130903816,2130903869,2130903877,2130903992,2130903993,2130904060,2130904227,2130904229,2130904230,2130904374,2130904378,2130904379,2130904380,2130904381,2130904382,2130904383,2130904385,2130904386};
    public static final int[] STYLEABLE_LC_o8 = new int[]{16842804,16842904,16842965,16842998,16843071,16843072,16843087,2130903126};
    public static final int[] STYLEABLE_LC_x8 = new int[]{16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130904414};
    public static final int[] STYLEABLE_LC_y8 = new int[]{16842960,2130903116,2130903368,2130903369,2130903482,2130903721,2130903931,2130904036,2130904198,2130904415,2130904417};
    public static final int[] STYLEABLE_LC_z8 = new int[]{2130903372,2130904101,2130904102,2130904103,2130904104};
    public static final int[] STYLEABLE_A8 = new int[]{16842752,16842970,2130904019,2130904022,2130904349};
    public static final int[] STYLEABLE_B8 = new int[]{16842964,2130903126,2130903127};
    // This array's single value, 16842948, is also the first value of STYLEABLE_O1, STYLEABLE_P1,
    // STYLEABLE_R1, STYLEABLE_L2 and STYLEABLE_Z4.
    public static final int[] STYLEABLE_C8 = new int[]{16842948};
    // This array's middle value, 16842994, is also the first value of STYLEABLE_LC_g and the
    // middle value of STYLEABLE_LC_y6. Its three values give valid indices 0 to 2.
    public static final int[] STYLEABLE_D8 = new int[]{16842960,16842994,16842995};
}
