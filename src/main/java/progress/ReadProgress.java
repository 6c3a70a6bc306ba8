package progress;

/**
 * How far a book has been read: the index of the current chapter.
 */
public class ReadProgress {
    public int currentChapter;

    public ReadProgress(int currentChapter) {
        this.currentChapter = currentChapter;
    }
}
