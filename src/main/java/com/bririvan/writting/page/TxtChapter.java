package com.bririvan.writting.page;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter laid out in pages. Positions count the chapter's characters from its start, line
 * breaks left out, the way the listening player counts the text it speaks.
 */
public class TxtChapter {

    public enum Status {
        LOADING, FINISH, ERROR, EMPTY
    }

    /** One line of a page: graph is its paragraph (-1 for the title), start its first position, top its offset from the text area's top. */
    public static class Line {
        public final String text;
        public final int graph;
        public final int start;
        public final float top;

        public Line(String text, int graph, int start, float top) {
            this.text = text;
            this.graph = graph;
            this.start = start;
            this.top = top;
        }
    }

    public final int index;
    public String title;
    public Status status = Status.LOADING;
    public String errorMessage;
    public final List<List<Line>> pages = new ArrayList<>();
    /** Where each paragraph ends. */
    public final List<Integer> graphEnds = new ArrayList<>();

    public TxtChapter(int index) {
        this.index = index;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * The paragraph the player is in: it reports one past the end of the line it starts, so a
     * paragraph ending at 10 is found for 11.
     */
    public int getGraphAt(int pos) {
        for (int i = 0; i < graphEnds.size(); i++) {
            if (graphEnds.get(i) >= pos - 1) {
                return i;
            }
        }
        return graphEnds.size() - 1;
    }

    /** The position of the page's first character of text. */
    public int getPageStart(int page) {
        for (Line line : pages.get(page)) {
            if (line.graph >= 0) {
                return line.start;
            }
        }
        return 0;
    }

    /** The page's text without its title, one paragraph a line. */
    public String getPageText(int page) {
        StringBuilder sb = new StringBuilder();
        int graph = -1;
        for (Line line : pages.get(page)) {
            if (line.graph < 0) {
                continue;
            }
            if (graph >= 0 && line.graph != graph) {
                sb.append('\n');
            }
            sb.append(line.text);
            graph = line.graph;
        }
        return sb.toString();
    }
}
