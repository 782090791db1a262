/*
 * Groups shared int constants and one string table for the document structure code, and declares
 * no methods, so a class gets them by implementing or referencing the interface. The OFFSET_
 * values form two parts. The first is a short unordered head that holds one large negative value
 * and several values that repeat later. The second starts at OFFSET_154_ALT and rises by 8 each
 * step up to 1450. fieldNames is a separate array of names, and its later entries end in numbers
 * taken from that run; those suffixes are the only link between the two here.
 */
package com.tf.writefilter.doc.structure;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * change nothing. Each int below is a compile-time constant, which Java copies into every class
 * that uses it; after a value changes, those classes keep the old number until they are
 * recompiled.
 */
public interface DocStructure {

    /**
     * The only negative constant; every other OFFSET_ value lies between 8 and 1450, so range
     * checks or arithmetic meant for the others do not fit this one.
     */
    public static final int OFFSET_MINUS_1653092728 = -1653092728; // -0x62883178

    /**
     * The head from OFFSET_52 down to OFFSET_8 is in no numeric order (52, 190, 226, 194, 198,
     * ...), so nothing may assume the constants are sorted by value or by position.
     */
    public static final int OFFSET_52 = 52; // 0x34

    /**
     * The hex form in each trailing comment is the same number in base 16, for example 190 = 0xbe,
     * and adds no other meaning.
     */
    public static final int OFFSET_190 = 190; // 0xbe

    public static final int OFFSET_226 = 226; // 0xe2

    /**
     * OFFSET_194 has the same value as OFFSET_194_ALT further down, and OFFSET_154, OFFSET_226 and
     * OFFSET_234 have _ALT twins as well; a switch over these ints cannot list both names of a
     * pair, since duplicate case labels do not compile.
     */
    public static final int OFFSET_194 = 194; // 0xc2

    public static final int OFFSET_198 = 198; // 0xc6

    public static final int OFFSET_234 = 234; // 0xea

    public static final int OFFSET_236 = 236; // 0xec

    public static final int OFFSET_196 = 196; // 0xc4

    public static final int OFFSET_184 = 184; // 0xb8

    public static final int OFFSET_154 = 154; // 0x9a

    /**
     * OFFSET_8 sits between OFFSET_154 and OFFSET_154_ALT and is the smallest non-negative value
     * here, so the stepped run below starts only on the next line.
     */
    public static final int OFFSET_8 = 8; // 0x8

    /**
     * From this line to OFFSET_1450 each value is 8 above the one before it: 154, 162, 170 and so
     * on. The run holds 163 constants, so the one at position n (counting from 0) equals 154 + 8n;
     * for example n = 93 gives 898 and n = 162 gives 1450.
     */
    public static final int OFFSET_154_ALT = 154; // 0x9a

    public static final int OFFSET_162 = 162; // 0xa2

    public static final int OFFSET_170 = 170; // 0xaa

    public static final int OFFSET_178 = 178; // 0xb2

    public static final int OFFSET_186 = 186; // 0xba

    /**
     * OFFSET_194_ALT, and OFFSET_226_ALT and OFFSET_234_ALT below, belong to the stepped run and
     * repeat head values, so comparing an int with either name of such a pair gives the same
     * result.
     */
    public static final int OFFSET_194_ALT = 194; // 0xc2

    public static final int OFFSET_202 = 202; // 0xca

    public static final int OFFSET_210 = 210; // 0xd2

    public static final int OFFSET_218 = 218; // 0xda

    public static final int OFFSET_226_ALT = 226; // 0xe2

    public static final int OFFSET_234_ALT = 234; // 0xea

    /**
     * OFFSET_242 is the first run value above every head value (the largest head value is
     * OFFSET_236), so from here on no constant repeats an earlier value.
     */
    public static final int OFFSET_242 = 242; // 0xf2

    public static final int OFFSET_250 = 250; // 0xfa

    public static final int OFFSET_258 = 258; // 0x102

    public static final int OFFSET_266 = 266; // 0x10a

    public static final int OFFSET_274 = 274; // 0x112

    public static final int OFFSET_282 = 282; // 0x11a

    public static final int OFFSET_290 = 290; // 0x122

    public static final int OFFSET_298 = 298; // 0x12a

    public static final int OFFSET_306 = 306; // 0x132

    public static final int OFFSET_314 = 314; // 0x13a

    public static final int OFFSET_322 = 322; // 0x142

    public static final int OFFSET_330 = 330; // 0x14a

    public static final int OFFSET_338 = 338; // 0x152

    public static final int OFFSET_346 = 346; // 0x15a

    public static final int OFFSET_354 = 354; // 0x162

    public static final int OFFSET_362 = 362; // 0x16a

    public static final int OFFSET_370 = 370; // 0x172

    public static final int OFFSET_378 = 378; // 0x17a

    public static final int OFFSET_386 = 386; // 0x182

    public static final int OFFSET_394 = 394; // 0x18a

    public static final int OFFSET_402 = 402; // 0x192

    public static final int OFFSET_410 = 410; // 0x19a

    public static final int OFFSET_418 = 418; // 0x1a2

    public static final int OFFSET_426 = 426; // 0x1aa

    public static final int OFFSET_434 = 434; // 0x1b2

    public static final int OFFSET_442 = 442; // 0x1ba

    public static final int OFFSET_450 = 450; // 0x1c2

    public static final int OFFSET_458 = 458; // 0x1ca

    public static final int OFFSET_466 = 466; // 0x1d2

    public static final int OFFSET_474 = 474; // 0x1da

    public static final int OFFSET_482 = 482; // 0x1e2

    public static final int OFFSET_490 = 490; // 0x1ea

    public static final int OFFSET_498 = 498; // 0x1f2

    public static final int OFFSET_506 = 506; // 0x1fa

    public static final int OFFSET_514 = 514; // 0x202

    public static final int OFFSET_522 = 522; // 0x20a

    public static final int OFFSET_530 = 530; // 0x212

    public static final int OFFSET_538 = 538; // 0x21a

    public static final int OFFSET_546 = 546; // 0x222

    public static final int OFFSET_554 = 554; // 0x22a

    public static final int OFFSET_562 = 562; // 0x232

    public static final int OFFSET_570 = 570; // 0x23a

    public static final int OFFSET_578 = 578; // 0x242

    public static final int OFFSET_586 = 586; // 0x24a

    public static final int OFFSET_594 = 594; // 0x252

    public static final int OFFSET_602 = 602; // 0x25a

    public static final int OFFSET_610 = 610; // 0x262

    public static final int OFFSET_618 = 618; // 0x26a

    public static final int OFFSET_626 = 626; // 0x272

    public static final int OFFSET_634 = 634; // 0x27a

    public static final int OFFSET_642 = 642; // 0x282

    public static final int OFFSET_650 = 650; // 0x28a

    public static final int OFFSET_658 = 658; // 0x292

    public static final int OFFSET_666 = 666; // 0x29a

    public static final int OFFSET_674 = 674; // 0x2a2

    public static final int OFFSET_682 = 682; // 0x2aa

    public static final int OFFSET_690 = 690; // 0x2b2

    public static final int OFFSET_698 = 698; // 0x2ba

    public static final int OFFSET_706 = 706; // 0x2c2

    public static final int OFFSET_714 = 714; // 0x2ca

    public static final int OFFSET_722 = 722; // 0x2d2

    public static final int OFFSET_730 = 730; // 0x2da

    public static final int OFFSET_738 = 738; // 0x2e2

    public static final int OFFSET_746 = 746; // 0x2ea

    public static final int OFFSET_754 = 754; // 0x2f2

    public static final int OFFSET_762 = 762; // 0x2fa

    public static final int OFFSET_770 = 770; // 0x302

    public static final int OFFSET_778 = 778; // 0x30a

    public static final int OFFSET_786 = 786; // 0x312

    public static final int OFFSET_794 = 794; // 0x31a

    public static final int OFFSET_802 = 802; // 0x322

    public static final int OFFSET_810 = 810; // 0x32a

    public static final int OFFSET_818 = 818; // 0x332

    public static final int OFFSET_826 = 826; // 0x33a

    public static final int OFFSET_834 = 834; // 0x342

    public static final int OFFSET_842 = 842; // 0x34a

    public static final int OFFSET_850 = 850; // 0x352

    public static final int OFFSET_858 = 858; // 0x35a

    public static final int OFFSET_866 = 866; // 0x362

    public static final int OFFSET_874 = 874; // 0x36a

    public static final int OFFSET_882 = 882; // 0x372

    public static final int OFFSET_890 = 890; // 0x37a

    /**
     * From OFFSET_898 upward these values reappear as numeric suffixes of later fieldNames
     * entries, for example "extra1_898", "lvlTplc_922" and "atnDttm_1050".
     */
    public static final int OFFSET_898 = 898; // 0x382

    public static final int OFFSET_906 = 906; // 0x38a

    public static final int OFFSET_914 = 914; // 0x392

    public static final int OFFSET_922 = 922; // 0x39a

    public static final int OFFSET_930 = 930; // 0x3a2

    public static final int OFFSET_938 = 938; // 0x3aa

    public static final int OFFSET_946 = 946; // 0x3b2

    public static final int OFFSET_954 = 954; // 0x3ba

    public static final int OFFSET_962 = 962; // 0x3c2

    public static final int OFFSET_970 = 970; // 0x3ca

    public static final int OFFSET_978 = 978; // 0x3d2

    public static final int OFFSET_986 = 986; // 0x3da

    public static final int OFFSET_994 = 994; // 0x3e2

    public static final int OFFSET_1002 = 1002; // 0x3ea

    public static final int OFFSET_1010 = 1010; // 0x3f2

    public static final int OFFSET_1018 = 1018; // 0x3fa

    public static final int OFFSET_1026 = 1026; // 0x402

    public static final int OFFSET_1034 = 1034; // 0x40a

    public static final int OFFSET_1042 = 1042; // 0x412

    public static final int OFFSET_1050 = 1050; // 0x41a

    public static final int OFFSET_1058 = 1058; // 0x422

    public static final int OFFSET_1066 = 1066; // 0x42a

    public static final int OFFSET_1074 = 1074; // 0x432

    public static final int OFFSET_1082 = 1082; // 0x43a

    public static final int OFFSET_1090 = 1090; // 0x442

    public static final int OFFSET_1098 = 1098; // 0x44a

    public static final int OFFSET_1106 = 1106; // 0x452

    public static final int OFFSET_1114 = 1114; // 0x45a

    public static final int OFFSET_1122 = 1122; // 0x462

    public static final int OFFSET_1130 = 1130; // 0x46a

    public static final int OFFSET_1138 = 1138; // 0x472

    public static final int OFFSET_1146 = 1146; // 0x47a

    public static final int OFFSET_1154 = 1154; // 0x482

    public static final int OFFSET_1162 = 1162; // 0x48a

    public static final int OFFSET_1170 = 1170; // 0x492

    public static final int OFFSET_1178 = 1178; // 0x49a

    public static final int OFFSET_1186 = 1186; // 0x4a2

    public static final int OFFSET_1194 = 1194; // 0x4aa

    public static final int OFFSET_1202 = 1202; // 0x4b2

    public static final int OFFSET_1210 = 1210; // 0x4ba

    public static final int OFFSET_1218 = 1218; // 0x4c2

    public static final int OFFSET_1226 = 1226; // 0x4ca

    public static final int OFFSET_1234 = 1234; // 0x4d2

    public static final int OFFSET_1242 = 1242; // 0x4da

    public static final int OFFSET_1250 = 1250; // 0x4e2

    public static final int OFFSET_1258 = 1258; // 0x4ea

    public static final int OFFSET_1266 = 1266; // 0x4f2

    public static final int OFFSET_1274 = 1274; // 0x4fa

    public static final int OFFSET_1282 = 1282; // 0x502

    public static final int OFFSET_1290 = 1290; // 0x50a

    public static final int OFFSET_1298 = 1298; // 0x512

    public static final int OFFSET_1306 = 1306; // 0x51a

    public static final int OFFSET_1314 = 1314; // 0x522

    public static final int OFFSET_1322 = 1322; // 0x52a

    public static final int OFFSET_1330 = 1330; // 0x532

    public static final int OFFSET_1338 = 1338; // 0x53a

    public static final int OFFSET_1346 = 1346; // 0x542

    public static final int OFFSET_1354 = 1354; // 0x54a

    public static final int OFFSET_1362 = 1362; // 0x552

    public static final int OFFSET_1370 = 1370; // 0x55a

    public static final int OFFSET_1378 = 1378; // 0x562

    public static final int OFFSET_1386 = 1386; // 0x56a

    public static final int OFFSET_1394 = 1394; // 0x572

    public static final int OFFSET_1402 = 1402; // 0x57a

    public static final int OFFSET_1410 = 1410; // 0x582

    public static final int OFFSET_1418 = 1418; // 0x58a

    public static final int OFFSET_1426 = 1426; // 0x592

    public static final int OFFSET_1434 = 1434; // 0x59a

    public static final int OFFSET_1442 = 1442; // 0x5a2

    /**
     * OFFSET_1450 ends the run and matches the suffix of the last fieldNames entry,
     * "extra70_1450"; a constant added after it keeps the step of 8 only if its value is 1458.
     */
    public static final int OFFSET_1450 = 1450; // 0x5aa

    /**
     * final fixes only this array reference. Any code can still reassign its elements, and every
     * user of the interface sees the change. Code that picks names by index depends on this exact
     * order, so inserting or removing an entry moves every later name to a new index. The first
     * names carry no number, and a suffix such as _898 is plain text that nothing in this
     * interface reads.
     */
    public static final String[] fieldNames = new String[] { "stshfOrig", "stshf",
        "plcfFndRef", "plcfFndTxt", "plcfAndRef", "plcfAndTxt", "plcfSed", "plcfPad",
        "plcfPhe", "sttbfGlsy", "plcfGlsy", "plcfHdd", "plcfBteChpx", "plcfBtePapx",
        "plcfSea", "SttbfFfn", "plcfFldMom", "plcfFldHdr", "plcfFldFtn", "plcfFldAtn",
        "plcfFldMcr", "sttbfBkmk", "plcfBkf", "plcfBkl", "cmds", "plcMcr", "sttbfMcr",
        "prDrvr", "prEnvPort", "prEnvLand", "wss", "dop", "sttbfAssoc", "clx",
        "plcfPgdFtn", "autosaveSource", "grpXstAtnOwners", "sttbfAtnBkmk", "plcDoaMom",
        "plcDoaHdr", "plcSpaMom", "plcSpaHdr", "plcfAtnBkf", "plcfAtnBkl", "pms",
        "formFldSttbf", "plcfEndRef", "plcfEndTxt", "plcfFldEdn", "plcfPgdEdn",
        "dggInfo", "sttbfRMark", "sttbfCaption", "sttbfAutoCaption", "plcfWkb",
        "plcfSpl", "plcfTxbxTxt", "plcfFldTxbx", "plcfHdrTxbxTxt", "plcfFldHdrTxbx",
        "stwUser", "sttbTtmbd", "unused", "pgdMother", "bkdMother", "pgdFtn", "bkdFtn",
        "pgdEdn", "bkdEdn", "sttbfIntlFld", "RouteSlip", "sttbSavedBy", "sttbFnm",
        "plcfLst", "plcfLfo", "plcfTxbxBkd", "plcfTxbxHdrBkd", "docUndo", "rgbUse",
        "usp", "uskf", "plcUpcRgbUse", "plcUpcUsp", "sttbGlsyStyle", "plgosl",
        "plcOcx", "plcfBteLvc", "dwLowDateTime", "plcfLvc", "plcAsumy", "plcfGram",
        "sttbListNames", "sttbfUssr", "extra1_898", "extra2_906", "extra3_914",
        "lvlTplc_922", "extra5_930", "extra6_930", "listStyleLink_946", "extra8_954",
        "extra9_962", "extra10_970", "extra11_978", "extra12_986", "extra13_994",
        "extra14_1002", "extra15_1010", "extra16_1018", "extra17_1026", "extra18_1034",
        "extra19_1042", "atnDttm_1050", "extra21_1058", "extra22_1066", "extra23_1074",
        "extra24_1082", "extra25_1090", "extra26_1098", "extra27_1106", "extra28_1114",
        "extra29_1122", "extra30_1130", "extra31_1138", "extra32_1146", "extra33_1154",
        "extra34_1162", "extra35_1170", "extra36_1178", "extra37_1186", "extra38_1194",
        "extra39_1202", "extra40_1210", "extra41_1218", "extra42_1226", "extra43_1234",
        "extra44_1242", "extra45_1250", "extra46_1258", "extra47_1266", "extra48_1274",
        "extra49_1282", "extra50_1290", "extra51_1298", "extra52_1306", "extra53_1314",
        "extra54_1322", "extra55_1330", "extra56_1338", "extra57_1346", "extra58_1354",
        "extra59_1362", "extra60_1370", "extra61_1378", "extra62_1386", "extra63_1394",
        "extra64_1402", "extra65_1410", "extra66_1418", "extra67_1426", "extra68_1434",
        "extra69_1442", "extra70_1450" };
}
