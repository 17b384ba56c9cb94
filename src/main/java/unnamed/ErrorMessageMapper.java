/*
 * Turns a numeric error code into an Android string resource id through one large switch. The
 * static one-argument overload passes type 0 to the singleton's two-argument method. Most codes
 * map to a resource of their own. A few codes share a resource: 418 and 449, 466 and 467, and 437
 * and 521, which also share with every unmapped code. Code 519 is the only case that reads the
 * type argument.
 */
package unnamed;

public final class ErrorMessageMapper {
    /**
     * Eager singleton; the static overload goes through it, and it holds no state, so a call
     * depends only on its arguments.
     */
    public static final ErrorMessageMapper INSTANCE = new ErrorMessageMapper();

    private ErrorMessageMapper() {
    }

    /** For callers without a type (it only matters for code 519). */
    public static int getErrorMessageRes(int code) {
        // Type 0 means code 519 resolves to error_519 here; every other code gives the same result
        // it would with any type.
        return INSTANCE.getErrorMessageRes(code, 0);
    }


    /**
     * Looks up the resource id for code, using type only for 519. The switch never throws and
     * always returns a resource id. Any code without a case, including 0, negative values and gaps
     * between listed codes, gets error_437.
     */
    public final int getErrorMessageRes(int code, int type) {
        // Each case returns right away, so no case falls through into the next one except 466 into
        // 467, which share their return on purpose.
        switch(code) {

            // 304 is the only code below 400 with a case; 0 to 303 and 305 to 399 go to the
            // default.
            case 304: //error_304
                return R.string.error_304;
            // From 400 to 439 every code has a case except 402, which falls to the default
            // error_437.
            case 400: //error_400
                return R.string.error_400;
            case 401: //error_401
                return R.string.error_401;
            case 403: //error_403
                return R.string.error_403;
            case 404: //error_404
                return R.string.error_404;
            case 405: //error_405
                return R.string.error_405;
            case 406: //error_406
                return R.string.error_406;
            case 407: //error_407
                return R.string.error_407;
            case 408: //error_408
                return R.string.error_408;
            case 409: //error_409
                return R.string.error_409;
            case 410: //error_410
                return R.string.error_410;
            case 411: //error_411
                return R.string.error_411;
            case 412: //error_412
                return R.string.error_412;
            case 413: //error_413
                return R.string.error_413;
            case 414: //error_414
                return R.string.error_414;
            case 415: //error_415
                return R.string.error_415;
            case 416: //error_416
                return R.string.error_416;
            case 417: //error_417
                return R.string.error_417;
            // 418 shares error_payment_fail with 449, so the two codes give the same message.
            case 418: //error_payment_fail
                return R.string.error_payment_fail;
            case 419: //error_419
                return R.string.error_419;
            case 420: //error_420
                return R.string.error_420;
            // 421 and 422 map to card-number and expiry-format resources rather than to resources
            // named after the code.
            case 421: //error_card_number_invalid
                return R.string.error_card_number_invalid;
            case 422: //error_exp_date_invalid_format
                return R.string.error_exp_date_invalid_format;
            case 423: //error_423
                return R.string.error_423;
            case 424: //error_424
                return R.string.error_424;
            case 425: //error_425
                return R.string.error_425;
            case 426: //error_426
                return R.string.error_426;
            case 427: //error_427
                return R.string.error_427;
            case 428: //error_428

                return R.string.error_428;
            // Codes 429 to 435 map to resources named for postal code, address check and CVV
            // checks instead of error_<code>.
            case 429: //error_postal_code_invalid
                return R.string.error_postal_code_invalid;
            case 430: //AVS_not_match
                return R.string.AVS_not_match;
            case 431: //AVS_not_verified
                return R.string.AVS_not_verified;
            case 432: //error_cvv_invalid
                return R.string.error_cvv_invalid;
            case 433: //error_cvv_not_match
                return R.string.error_cvv_not_match;
            case 434: ////error_cvv_not_verify
                return R.string.error_cvv_not_verify;
            case 435: //error_cvv_not_participate
                return R.string.error_cvv_not_participate;
            case 436: ////error_436
                return R.string.error_436;
            // 437 maps to error_437, the same resource as the default, so the returned id alone
            // cannot tell a real 437 from an unmapped code.
            case 437: //error_437
                return R.string.error_437;


            // After 439, code 440 has no case and gets the default.
            case 438: // error_438
                return R.string.error_438;
            case 439: //error_439
                return R.string.error_439;
            // 441 to 443 have cases, 444 has none, then 445 to 455 have cases.
            case 441: //error_441
                return R.string.error_441;
            case 442: //error_442
                return R.string.error_442;
            case 443: //error_443
                return R.string.error_443;
            case 445: //error_445
                return R.string.error_445;
            case 446: //error_446
                return R.string.error_446;
            case 447: //error_447
                return R.string.error_447;
            case 448: //error_448
                return R.string.error_448;
            // Same resource as 418.
            case 449: //error_payment_fail
                return R.string.error_payment_fail;
            case 450: //error_450
                return R.string.error_450;
            case 451: //error_451
                return R.string.error_451;
            case 452: //error_452
                return R.string.error_452;
            case 453: //error_453
                return R.string.error_453;
            case 454: //error_454
                return R.string.error_454;
            case 455: //error_455
                return R.string.error_455;
            // 456 has no case; 457 to 459 have cases, then 460 has none.
            case 457: //error_457
                return R.string.error_457;
            case 458: //error_458
                return R.string.error_458;
            case 459: //error_459
                return R.string.error_459;
            case 461: //error_461
                return R.string.error_461;
            case 462: //error_462
                return R.string.error_462;
            // 463 and 465 use named resources for a wrong SMS code and a removed account, not
            // error_<code> resources.
            case 463: //error_sms_code_wrong
                return R.string.error_sms_code_wrong;
            case 464: //error_464
                return R.string.error_464;
            case 465: //error_acc_removed
                return R.string.error_acc_removed;

            // 466 has no return, so it runs into 467 and both return error_cancel_pay_express.
            case 466: //error_cancel_pay_express
            case 467: //error_cancel_pay_express

                return R.string.error_cancel_pay_express;
            case 468: //error_468
                return R.string.error_468;
            case 469: //error_469
                return R.string.error_469;
            case 470: //error_470
                return R.string.error_470;
            case 471: //error_471
                return R.string.error_471;
            case 472: //error_472
                return R.string.error_472;
            case 473: //error_473
                return R.string.error_473;
            case 474: //error_474
                return R.string.error_474;

            case 475: //error_475
                return R.string.error_475;
            case 476: //error_476
                return R.string.error_476;
            // 477 to 480 have no cases and get the default; every code from 481 through 499 has
            // its own case.
            case 481: //error_481
                return R.string.error_481;
            case 482: //error_482
                return R.string.error_482;
            case 483: //error_483
                return R.string.error_483;
            case 484: //error_484
                return R.string.error_484;
            case 485: //error_485
                return R.string.error_485;
            // 486 to 490 map to minimum and maximum resources for withdraw and transfer, named by
            // meaning rather than by code.
            case 486: //error_withdraw_min
                return R.string.error_withdraw_min;

            case 487: //error_transfer_min
                return R.string.error_transfer_min;

            case 488: //error_withdraw_max
                return R.string.error_withdraw_max;
            case 489: //error_withdraw_max_per_day
                return R.string.error_withdraw_max_per_day;
            case 490: //error_transfer_max_per_day
                return R.string.error_transfer_max_per_day;

            case 491: //error_491
                return R.string.error_491;
            case 492: //error_492
                return R.string.error_492;
            case 493: //error_493
                return R.string.error_493;
            case 494: //error_494
                return R.string.error_494;
            case 495: //error_495
                return R.string.error_495;
            case 496: //error_496
                return R.string.error_496;
            case 497: //error_497
                return R.string.error_497;
            case 498: //error_498
                return R.string.error_498;
            case 499: //error_499
                return R.string.error_499;

            // In the 500s only 512 to 515, 517, 519 to 521, 524, 525, 527, 529 and 555 have cases;
            // 516, 518, 522, 523, 526 and 528 get the default.
            case 512: //error_512
                return R.string.error_512;
            case 513: //error_513
                return R.string.error_513;
            case 514: //error_514
                return R.string.error_514;
            case 515: //error_515
                return R.string.error_515;

            case 517: // error_517
                return R.string.error_517;
            // Any non-zero type, negative values included, selects warning_wallet_balance; only
            // exactly 0 gives error_519.
            case 519: //error_519 or warning_wallet_balance, depending on type
                if (type == 0)
                    return R.string.error_519;
                else
                    return R.string.warning_wallet_balance;

            case 520: //error_520
                return R.string.error_520;
            // 521 maps to error_437, the same id as 437 and the default, so a caller sees no
            // difference among them.
            case 521:
                return R.string.error_437;

            case 524: //error_524
                return R.string.error_524;
            case 525: //error_525
                return R.string.error_525;
            case 527: //error_527
                return R.string.error_527;
            case 529: //error_529
                return R.string.error_529;

            // 555 and 911 are single codes with no neighbours mapped around them.
            case 555: //error_555
                return R.string.error_555;
            case 911: //error_911
                return R.string.error_911;
            // From 2000 through 2058 every code has a case, each returning error_<code>.
            case 2000: //error_2000
                return R.string.error_2000;
            case 2001: //error_2001
                return R.string.error_2001;
            case 2002: //error_2002
                return R.string.error_2002;
            case 2003: //error_2003
                return R.string.error_2003;
            case 2004: //error_2004
                return R.string.error_2004;
            case 2005: //error_2005
                return R.string.error_2005;

            case 2006: //error_2006
                return R.string.error_2006;
            case 2007: //error_2007
                return R.string.error_2007;
            case 2008: //error_2008
                return R.string.error_2008;
            case 2009: //error_2009
                return R.string.error_2009;
            case 2010: //error_2010
                return R.string.error_2010;
            case 2011: //error_2011
                return R.string.error_2011;
            case 2012: //error_2012
                return R.string.error_2012;
            case 2013: //error_2013
                return R.string.error_2013;

            case 2014: //error_2014
                return R.string.error_2014;
            case 2015: //error_2015
                return R.string.error_2015;
            case 2016: //error_2016
                return R.string.error_2016;
            case 2017: //error_2017
                return R.string.error_2017;
            case 2018: //error_2018
                return R.string.error_2018;
            case 2019: //error_2019
                return R.string.error_2019;
            case 2020: //error_2020
                return R.string.error_2020;
            case 2021: //error_2021
                return R.string.error_2021;

            case 2022: //error_2022
                return R.string.error_2022;
            case 2023: //error_2023
                return R.string.error_2023;

            case 2024: //error_2024
                return R.string.error_2024;
            case 2025: //error_2025
                return R.string.error_2025;

            case 2026: //error_2026
                return R.string.error_2026;
            case 2027: //error_2027
                return R.string.error_2027;
            case 2028: //error_2028
                return R.string.error_2028;
            case 2029: // error_2029
                return R.string.error_2029;

            case 2030: //error_2030
                return R.string.error_2030;
            case 2031: //error_2031
                return R.string.error_2031;
            case 2032: //error_2032
                return R.string.error_2032;
            case 2033: //error_2033
                return R.string.error_2033;
            case 2034: //error_2034
                return R.string.error_2034;
            case 2035: //error_2035
                return R.string.error_2035;
            case 2036://error_2036
                return R.string.error_2036;
            case 2037: //error_2037
                return R.string.error_2037;

            case 2038: //error_2038
                return R.string.error_2038;
            case 2039: //error_2039
                return R.string.error_2039;
            case 2040: //error_2040
                return R.string.error_2040;
            case 2041: //error_2041
                return R.string.error_2041;
            case 2042: //error_2042
                return R.string.error_2042;
            case 2043: //error_2043
                return R.string.error_2043;
            case 2044: //error_2044
                return R.string.error_2044;
            case 2045: //error_2045
                return R.string.error_2045;

            case 2046: //error_2046
                return R.string.error_2046;
            case 2047: //error_2047
                return R.string.error_2047;

            case 2048: //error_2048
                return R.string.error_2048;
            case 2049: //error_2049
                return R.string.error_2049;
            case 2050: //error_2050
                return R.string.error_2050;

            case 2051: //error_2051
                return R.string.error_2051;
            case 2052: //error_2052
                return R.string.error_2052;

            case 2053: //error_2053
                return R.string.error_2053;
            case 2054: //error_2054
                return R.string.error_2054;

            case 2055: //error_2055
                return R.string.error_2055;
            case 2056: //error_2056
                return R.string.error_2056;

            case 2057: //error_2057
                return R.string.error_2057;
            case 2058: //error_2058
                return R.string.error_2058;
            // Above 2058 the cases thin out: 2060 to 2062, 2064, 2078 and 2080 are mapped, while
            // 2059, 2063, 2065 to 2077 and 2079 get the default.
            case 2060: //error_2060
                return R.string.error_2060;
            case 2061: //error_2061
                return R.string.error_2061;
            case 2062: //error_2062
                return R.string.error_2062;
            case 2064: //error_2064
                return R.string.error_2064;
            case 2078: //error_2078
                return R.string.error_2078;
            case 2080: //error_2080
                return R.string.error_2080;
            // 3000, 4001 and 4006 are single codes; other values near them get the default.
            case 3000: //error_3000
                return R.string.error_3000;

            case 4001: //error_4001
                return R.string.error_4001;

            case 4006: //error_4006
                return R.string.error_4006;

            // Five-digit codes start here; 40001 to 40003 are mapped in a row.
            case 40001: //error_40001
                return R.string.error_40001;
            case 40002: //error_40002
                return R.string.error_40002;
            case 40003: //error_40003
                return R.string.error_40003;
            // Codes in the 815xx range are sparse: only 81501, 81503, 81509, 81520, 81528, 81531
            // and 81534 to 81536 have cases.
            case 81501: //error_81501
                return R.string.error_81501;
            case 81503: //error_81503
                return R.string.error_81503;
            case 81509: //error_81509
                return R.string.error_81509;
            case 81520: //error_81520
                return R.string.error_81520;
            case 81528: //error_81528
                return R.string.error_81528;

            case 81531: //error_81531
                return R.string.error_81531;
            case 81534: //error_81534
                return R.string.error_81534;
            case 81535: //error_81535
                return R.string.error_81535;

            case 81536: //error_81536
                return R.string.error_81536;
            // The 817xx codes mapped are 81703, 81706, 81707, 81709, 81710, 81714 to 81718 and
            // 81723; the rest get the default.
            case 81703: //error_81703
                return R.string.error_81703;
            case 81706: //error_81706
                return R.string.error_81706;

            case 81707: //error_81707
                return R.string.error_81707;
            case 81709: //error_81709
                return R.string.error_81709;
            case 81710: //error_81710
                return R.string.error_81710;
            case 81714: //error_81714
                return R.string.error_81714;
            case 81715: //error_81715
                return R.string.error_81715;
            case 81716: //error_81716
                return R.string.error_81716;
            case 81717: //error_81717
                return R.string.error_81717;
            case 81718: //error_81718
                return R.string.error_81718;
            case 81723: //error_81723
                return R.string.error_81723;
            // In the 818xx range only 81809 and 81813 have cases.
            case 81809: //error_81809
                return R.string.error_81809;
            case 81813: //error_81813
                return R.string.error_81813;
            // The 915xx codes mapped are 91508, 91513, 91514, 91517, 91518, 91522, 91546, 91551 to
            // 91557, 91564, 91565 and 91577.
            case 91508: //error_91508
                return R.string.error_91508;
            case 91513: //error_91513
                return R.string.error_91513;
            case 91514: //error_91514
                return R.string.error_91514;
            case 91517: //error_91517
                return R.string.error_91517;

            case 91518: //error_91518
                return R.string.error_91518;
            case 91522: //error_91522
                return R.string.error_91522;
            case 91546: //error_91546
                return R.string.error_91546;

            case 91551: //error_91551
                return R.string.error_91551;
            case 91552: //error_91552
                return R.string.error_91552;
            case 91553: //error_91553
                return R.string.error_91553;
            case 91554: //error_91554
                return R.string.error_91554;
            case 91555: //error_91555
                return R.string.error_91555;
            case 91556: //error_91556
                return R.string.error_91556;
            case 91557://error_91557
                return R.string.error_91557;

            case 91564: //error_91564
                return R.string.error_91564;
            case 91565: //error_91565
                return R.string.error_91565;
            case 91577: //error_91577
                return R.string.error_91577;
            // The 917xx codes mapped are 91722, 91723, 91730, 91734, 91738 and 91745; 91826 is the
            // largest code with a case.
            case 91722: //error_91722
                return R.string.error_91722;
            case 91723: //error_91723
                return R.string.error_91723;
            case 91730: //error_91730
                return R.string.error_91730;

            case 91734: //error_91734
                return R.string.error_91734;
            case 91738: //error_91738
                return R.string.error_91738;
            case 91745: //error_91745
                return R.string.error_91745;
            case 91826: //error_91826
                return R.string.error_91826;
            // Every code not listed above, such as 402, 440, 2059, 0 or any negative value,
            // returns error_437, the same id as 437 and 521.
            default:
                return R.string.error_437;
        }
    }
}
