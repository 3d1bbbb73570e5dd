package audio;

import android.media.MediaRecorder;

import java.io.File;

/** The sound meter's MediaRecorder wrapper: records the microphone to audioFile so DecibelActivity can poll getMaxAmplitude(). */
public final class AudioRecorder {
    public MediaRecorder mediaRecorder;
    public File audioFile;
    public boolean isRecording;

    /** Starts recording into audioFile; false if the recorder cannot be opened. */
    public boolean start() {
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaRecorder != null) mediaRecorder.release();
            mediaRecorder = null;
            isRecording = false;
            return false;
        }
    }
}
