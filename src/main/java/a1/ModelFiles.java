package a1;

import java.io.File;

import tts.TtsModel;

/**
 * The offline model files inside the unpacked voice model (TtsModel's path): the text model and
 * the speech model of the chosen voice.
 */
public class ModelFiles {
    public final File folder = new File(new TtsModel().path);
    public String textModelFile = new File(folder, "text_model.dat").getPath();
    public String speechModelFile = new File(folder, "speech_model.dat").getPath();

    /**
     * type is the voice ("music_sf", "music_so", "music_stw", "music_st"): its own speech model
     * (speech_model_music_sf.dat, ...) when the model holds one, else the shared speech_model.dat.
     */
    public void setType(String type) {
        File own = new File(folder, "speech_model_" + type + ".dat");
        speechModelFile = (own.canRead() ? own : new File(folder, "speech_model.dat")).getPath();
    }
}
