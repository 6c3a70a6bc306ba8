package com.bririvan.writting.model;

/**
 * String constants for list modes. The values are the literal strings shown.
 */
public interface CateMode {
    String END = "end"; //完结榜单
    String HOT = "hot";//热搜榜
    String NEW = "new";//新书榜
    String SCORE = "score";//口碑榜
}
