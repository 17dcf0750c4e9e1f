/*
 * Built-in image catalogue held as public static tables of drawable resource ids, plus eight lists
 * that start empty. The id tables come in pairs, one with Thumb or thumb in its name and one
 * without. In every pair the lengths match entry for entry, so one index is valid in both; the
 * two-dimensional pair groups five sets by row. Each R.drawable int is boxed into an Integer, so a
 * slot set to null throws NullPointerException when unboxed. All fields are static and non-final,
 * so any class can change their shared contents, and ArrayList is not synchronized.
 */
package com.peldavia.photosilhouettecreator.Util;

import com.peldavia.photosilhouettecreator.R;

import java.util.ArrayList;

public class FileList {


    /**
     * Starts as an empty list of Integer values, and nothing in this class adds to it or clears
     * it. Callers therefore see only what has been put in since the process started.
     */
    public static ArrayList<Integer> trandy = new ArrayList<>();

    /**
     * Integer list like trandy, also empty at class load. The two are separate objects, so adding
     * to one leaves the other's size unchanged, and no code here keeps them the same length.
     */
    public static ArrayList<Integer> trandyfull = new ArrayList<>();
    /**
     * Jagged table of five rows holding the human_, animal_, bird_, tree_ and other_ drawables,
     * with 37, 29, 24, 17 and 10 entries. Each row has the same length as the matching row of
     * animalmainList, so [r][c] is in range in both or in neither. For example, r = 3, c = 16
     * reads tree_17t here and tree_17 there, while c = 17 throws ArrayIndexOutOfBoundsException.
     * Because the rows differ in length, loops must use each row's own length rather than a fixed
     * column count, and r runs from 0 to 4.
     */
    public static Integer[][] animalThumbList = {
            {R.drawable.human_1t,
                    R.drawable.human_2t,
                    R.drawable.human_3t,
                    R.drawable.human_4t,
                    R.drawable.human_5t,
                    R.drawable.human_6t,
                    R.drawable.human_7t,
                    R.drawable.human_8t,
                    R.drawable.human_9t,
                    R.drawable.human_10t,
                    R.drawable.human_11t,
                    R.drawable.human_13t,
                    R.drawable.human_13t,
                    R.drawable.human_14t,
                    R.drawable.human_15t,
                    R.drawable.human_16t,
                    R.drawable.human_17t,
                    R.drawable.human_18t,
                    R.drawable.human_19t,
                    R.drawable.human_20t,
                    R.drawable.human_21t,
                    R.drawable.human_22t,
                    R.drawable.human_23t,
                    R.drawable.human_24,
                    R.drawable.human_25t,
                    R.drawable.human_26t,
                    R.drawable.human_27t,
                    R.drawable.human_28t,
                    R.drawable.human_29t,
                    R.drawable.human_30t,
                    R.drawable.human_31t,
                    R.drawable.human_32t,
                    R.drawable.human_33t,
                    R.drawable.human_34t,
                    R.drawable.human_35t,
                    R.drawable.human_36t,
                    R.drawable.human_37t},
            {R.drawable.animal_1t,
                    R.drawable.animal_2t,
                    R.drawable.animal_3t,
                    R.drawable.animal_4t,
                    R.drawable.animal_5t,
                    R.drawable.animal_6t,
                    R.drawable.animal_7t,
                    R.drawable.animal_8t,
                    R.drawable.animal_9t,
                    R.drawable.animal_10t,
                    R.drawable.animal_11t,
                    R.drawable.animal_13t,
                    R.drawable.animal_13t,
                    R.drawable.animal_14t,
                    R.drawable.animal_15t,
                    R.drawable.animal_16t,
                    R.drawable.animal_17t,
                    R.drawable.animal_18t,
                    R.drawable.animal_19t,
                    R.drawable.animal_20t,
                    R.drawable.animal_21t,
                    R.drawable.animal_22t,
                    R.drawable.animal_23t,
                    R.drawable.animal_24,
                    R.drawable.animal_25t,
                    R.drawable.animal_26t,
                    R.drawable.animal_27t,
                    R.drawable.animal_28t,
                    R.drawable.animal_29t},
            {R.drawable.bird_1t,
                    R.drawable.bird_2t,
                    R.drawable.bird_3t,
                    R.drawable.bird_4t,
                    R.drawable.bird_5t,
                    R.drawable.bird_6t,
                    R.drawable.bird_7t,
                    R.drawable.bird_8t,
                    R.drawable.bird_9t,
                    R.drawable.bird_10t,
                    R.drawable.bird_11t,
                    R.drawable.bird_13t,
                    R.drawable.bird_13t,
                    R.drawable.bird_14t,
                    R.drawable.bird_15t,
                    R.drawable.bird_16t,
                    R.drawable.bird_17t,
                    R.drawable.bird_18t,
                    R.drawable.bird_19t,
                    R.drawable.bird_20t,
                    R.drawable.bird_21t,
                    R.drawable.bird_22t,
                    R.drawable.bird_23t,
                    R.drawable.bird_24t},
            {R.drawable.tree_1t,
                    R.drawable.tree_2t,
                    R.drawable.tree_3t,
                    R.drawable.tree_4t,
                    R.drawable.tree_5t,
                    R.drawable.tree_6t,
                    R.drawable.tree_7t,
                    R.drawable.tree_8t,
                    R.drawable.tree_9t,
                    R.drawable.tree_10t,
                    R.drawable.tree_11t,
                    R.drawable.tree_13t,
                    R.drawable.tree_13t,
                    R.drawable.tree_14t,
                    R.drawable.tree_15t,
                    R.drawable.tree_16t,
                    R.drawable.tree_17t},
            {R.drawable.other_1t,
                    R.drawable.other_2t,
                    R.drawable.other_3t,
                    R.drawable.other_4t,
                    R.drawable.other_5t,
                    R.drawable.other_6t,
                    R.drawable.other_7t,
                    R.drawable.other_8t,
                    R.drawable.other_9t,
                    R.drawable.other_10t},
    };
    /**
     * Full-size partner of animalThumbList, with the same five rows in the same order and the same
     * lengths. Entry [r][c] carries the same prefix and number as its thumbnail; for example,
     * [1][0] is animal_1 against animal_1t. Changing, adding or removing an entry in one table
     * without the other puts every later index out of step.
     */
    public static Integer[][] animalmainList = {
            {R.drawable.human_1,
                    R.drawable.human_2,
                    R.drawable.human_3,
                    R.drawable.human_4,
                    R.drawable.human_5,
                    R.drawable.human_6,
                    R.drawable.human_7,
                    R.drawable.human_8,
                    R.drawable.human_9,
                    R.drawable.human_10,
                    R.drawable.human_11,
                    R.drawable.human_13,
                    R.drawable.human_13,
                    R.drawable.human_14,
                    R.drawable.human_15,
                    R.drawable.human_16,
                    R.drawable.human_17,
                    R.drawable.human_18,
                    R.drawable.human_19,
                    R.drawable.human_20,
                    R.drawable.human_21,
                    R.drawable.human_22,
                    R.drawable.human_23,
                    R.drawable.human_24,
                    R.drawable.human_25,
                    R.drawable.human_26,
                    R.drawable.human_27,
                    R.drawable.human_28,
                    R.drawable.human_29,
                    R.drawable.human_30,
                    R.drawable.human_31,
                    R.drawable.human_32,
                    R.drawable.human_33,
                    R.drawable.human_34,
                    R.drawable.human_35,
                    R.drawable.human_36,
                    R.drawable.human_37},
            {R.drawable.animal_1,
                    R.drawable.animal_2,
                    R.drawable.animal_3,
                    R.drawable.animal_4,
                    R.drawable.animal_5,
                    R.drawable.animal_6,
                    R.drawable.animal_7,
                    R.drawable.animal_8,
                    R.drawable.animal_9,
                    R.drawable.animal_10,
                    R.drawable.animal_11,
                    R.drawable.animal_13,
                    R.drawable.animal_13,
                    R.drawable.animal_14,
                    R.drawable.animal_15,
                    R.drawable.animal_16,
                    R.drawable.animal_17,
                    R.drawable.animal_18,
                    R.drawable.animal_19,
                    R.drawable.animal_20,
                    R.drawable.animal_21,
                    R.drawable.animal_22,
                    R.drawable.animal_23,
                    R.drawable.animal_24,
                    R.drawable.animal_25,
                    R.drawable.animal_26,
                    R.drawable.animal_27,
                    R.drawable.animal_28,
                    R.drawable.animal_29},
            {R.drawable.bird_1,
                    R.drawable.bird_2,
                    R.drawable.bird_3,
                    R.drawable.bird_4,
                    R.drawable.bird_5,
                    R.drawable.bird_6,
                    R.drawable.bird_7,
                    R.drawable.bird_8,
                    R.drawable.bird_9,
                    R.drawable.bird_10,
                    R.drawable.bird_11,
                    R.drawable.bird_13,
                    R.drawable.bird_13,
                    R.drawable.bird_14,
                    R.drawable.bird_15,
                    R.drawable.bird_16,
                    R.drawable.bird_17,
                    R.drawable.bird_18,
                    R.drawable.bird_19,
                    R.drawable.bird_20,
                    R.drawable.bird_21,
                    R.drawable.bird_22,
                    R.drawable.bird_23,
                    R.drawable.bird_24},
            {R.drawable.tree_1,
                    R.drawable.tree_2,
                    R.drawable.tree_3,
                    R.drawable.tree_4,
                    R.drawable.tree_5,
                    R.drawable.tree_6,
                    R.drawable.tree_7,
                    R.drawable.tree_8,
                    R.drawable.tree_9,
                    R.drawable.tree_10,
                    R.drawable.tree_11,
                    R.drawable.tree_13,
                    R.drawable.tree_13,
                    R.drawable.tree_14,
                    R.drawable.tree_15,
                    R.drawable.tree_16,
                    R.drawable.tree_17},
            {R.drawable.other_1,
                    R.drawable.other_2,
                    R.drawable.other_3,
                    R.drawable.other_4,
                    R.drawable.other_5,
                    R.drawable.other_6,
                    R.drawable.other_7,
                    R.drawable.other_8,
                    R.drawable.other_9,
                    R.drawable.other_10},
    };

    /**
     * Empty list of String values, separate from the Integer[] natureThumbList. Nothing here fills
     * it or ties its size to that array's 17 entries, so an index valid in one need not be valid
     * in the other.
     */
    public static ArrayList<String> natureThumbLists = new ArrayList<>();

    /**
     * String counterpart of natureList, empty at class load. It holds strings, not resource ids,
     * so its values cannot be passed where an Integer drawable id is expected.
     */
    public static ArrayList<String> natureLists = new ArrayList<>();


    /**
     * Seventeen nature_ thumbnail ids, nature_1t to nature_17t in order, so index i holds
     * nature_(i+1)t for i from 0 to 16. The blank lines and trailing comma before the closing
     * brace add no elements.
     */
    public static Integer[] natureThumbList = {R.drawable.nature_1t,
            R.drawable.nature_2t,
            R.drawable.nature_3t,
            R.drawable.nature_4t,
            R.drawable.nature_5t,
            R.drawable.nature_6t,
            R.drawable.nature_7t,
            R.drawable.nature_8t,
            R.drawable.nature_9t,
            R.drawable.nature_10t,
            R.drawable.nature_11t,
            R.drawable.nature_12t,
            R.drawable.nature_13t,
            R.drawable.nature_14t,
            R.drawable.nature_15t,
            R.drawable.nature_16t,
            R.drawable.nature_17t,


    };


    /**
     * Full-size partner of natureThumbList, also 17 entries in the same order. For example, index
     * 4 gives nature_5t there and nature_5 here, and index 17 is out of range in both.
     */
    public static Integer[] natureList = {R.drawable.nature_1,
            R.drawable.nature_2,
            R.drawable.nature_3,
            R.drawable.nature_4,
            R.drawable.nature_5,
            R.drawable.nature_6,
            R.drawable.nature_7,
            R.drawable.nature_8,
            R.drawable.nature_9,
            R.drawable.nature_10,
            R.drawable.nature_11,
            R.drawable.nature_12,
            R.drawable.nature_13,
            R.drawable.nature_14,
            R.drawable.nature_15,
            R.drawable.nature_16,
            R.drawable.nature_17

    };

    /**
     * Empty String list beside sparkleThumbList. It starts with size 0, not 11, and nothing here
     * copies the array into it.
     */
    public static ArrayList<String> sparkThumbLists = new ArrayList<>();

    /**
     * Empty String list beside sparkleList. Filling sparkThumbLists does not fill this one, so the
     * two sizes can differ.
     */
    public static ArrayList<String> sparkLists = new ArrayList<>();

    /**
     * Eleven sparkle_ thumbnail ids, sparkle_1t to sparkle_11t. The comma before the closing brace
     * is a legal trailing comma, so the length is 11, not 12.
     */
    public static Integer[] sparkleThumbList = {R.drawable.sparkle_1t,
            R.drawable.sparkle_2t,
            R.drawable.sparkle_3t,
            R.drawable.sparkle_4t,
            R.drawable.sparkle_5t,
            R.drawable.sparkle_6t,
            R.drawable.sparkle_7t,
            R.drawable.sparkle_8t,
            R.drawable.sparkle_9t,
            R.drawable.sparkle_10t,
            R.drawable.sparkle_11t,};


    /**
     * Full-size partner of sparkleThumbList with the same 11 positions. Index 10, which is
     * sparkle_11t there and sparkle_11 here, is the last valid index in both.
     */
    public static Integer[] sparkleList = {R.drawable.sparkle_1,
            R.drawable.sparkle_2,
            R.drawable.sparkle_3,
            R.drawable.sparkle_4,
            R.drawable.sparkle_5,
            R.drawable.sparkle_6,
            R.drawable.sparkle_7,
            R.drawable.sparkle_8,
            R.drawable.sparkle_9,
            R.drawable.sparkle_10,
            R.drawable.sparkle_11,};


    /**
     * Empty String list beside otherEThumbList; it has size 0 at class load, while the array holds
     * 14 ids.
     */
    public static ArrayList<String> otherThumbLists = new ArrayList<>();

    /**
     * Empty String list beside otherETList. Like the other String lists it lasts as long as the
     * process, so entries added earlier remain until some caller removes them.
     */
    public static ArrayList<String> otherLists = new ArrayList<>();


    /**
     * Fourteen efectother_ thumbnail ids in numeric order. They are separate from the other_ row
     * of animalThumbList, which has 10 entries and a different prefix.
     */
    public static Integer[] otherEThumbList = {R.drawable.efectother_1t,
            R.drawable.efectother_2t,
            R.drawable.efectother_3t,
            R.drawable.efectother_4t,
            R.drawable.efectother_5t,
            R.drawable.efectother_6t,
            R.drawable.efectother_7t,
            R.drawable.efectother_8t,
            R.drawable.efectother_9t,
            R.drawable.efectother_10t,
            R.drawable.efectother_11t,
            R.drawable.efectother_12t,
            R.drawable.efectother_13t,
            R.drawable.efectother_14t,
    };


    /**
     * Full-size partner of otherEThumbList, with 14 entries in the same order, so both accept
     * indexes 0 to 13. For example, index 13 is efectother_14t there and efectother_14 here.
     */
    public static Integer[] otherETList = {R.drawable.efectother_1,
            R.drawable.efectother_2,
            R.drawable.efectother_3,
            R.drawable.efectother_4,
            R.drawable.efectother_5,
            R.drawable.efectother_6,
            R.drawable.efectother_7,
            R.drawable.efectother_8,
            R.drawable.efectother_9,
            R.drawable.efectother_10,
            R.drawable.efectother_11,
            R.drawable.efectother_12,
            R.drawable.efectother_13,
            R.drawable.efectother_14,
    };

    /**
     * Thirty-one bg ids, bg1 to bg31 in order, so index i holds bg(i+1). Unlike the other
     * thumbnail tables, these names carry no t suffix, and the pairing with mainList rests on
     * position alone.
     */
    public static Integer[] thumbList = {
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15,
            R.drawable.bg16,
            R.drawable.bg17,
            R.drawable.bg18,
            R.drawable.bg19,
            R.drawable.bg20,
            R.drawable.bg21,
            R.drawable.bg22,
            R.drawable.bg23,
            R.drawable.bg24,
            R.drawable.bg25,
            R.drawable.bg26,
            R.drawable.bg27,
            R.drawable.bg28,
            R.drawable.bg29,
            R.drawable.bg30,
            R.drawable.bg31,
    };


    /**
     * Full-size partner of thumbList with the same 31 positions, bgmain1 to bgmain31. For example,
     * index 30 gives bg31 there and bgmain31 here, and index 31 throws
     * ArrayIndexOutOfBoundsException in both.
     */
    public static Integer[] mainList = {
            R.drawable.bgmain1,
            R.drawable.bgmain2,
            R.drawable.bgmain3,
            R.drawable.bgmain4,
            R.drawable.bgmain5,
            R.drawable.bgmain6,
            R.drawable.bgmain7,
            R.drawable.bgmain8,
            R.drawable.bgmain9,
            R.drawable.bgmain10,
            R.drawable.bgmain11,
            R.drawable.bgmain12,
            R.drawable.bgmain13,
            R.drawable.bgmain14,
            R.drawable.bgmain15,
            R.drawable.bgmain16,
            R.drawable.bgmain17,
            R.drawable.bgmain18,
            R.drawable.bgmain19,
            R.drawable.bgmain20,
            R.drawable.bgmain21,
            R.drawable.bgmain22,
            R.drawable.bgmain23,
            R.drawable.bgmain24,
            R.drawable.bgmain25,
            R.drawable.bgmain26,
            R.drawable.bgmain27,
            R.drawable.bgmain28,
            R.drawable.bgmain29,
            R.drawable.bgmain30,
            R.drawable.bgmain31,
    };

}
