/*
 * Groups four HotRankingBook references, book through book3, each null until set.
 */
package com.bririvan.writting.model;

public class RecommendShow {

    public HotRankingBook book;
    public HotRankingBook book1;
    public HotRankingBook book2;
    public HotRankingBook book3;
}
