/*
 * Runs one workout by stepping through the ten exercises for the saved difficulty. Each exercise
 * goes through a preview, a ready countdown, a timed exercise and a rest countdown. initExercise
 * builds a FitnessExercise and calls nextExercise, which shows the preview; from then on the Done
 * button's label decides whether done() starts the ready countdown or ends the exercise. Each
 * phase's timer is kept in the one static countDownTimer, and its onFinish calls the next phase's
 * display method. Timer lengths are SavingData's rest setting multiplied by a factor for each
 * phase. After the last exercise FinishExerciseActivity starts and the interstitial ad is shown if
 * it has loaded.
 */
package com.Elsalin.exercises;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.data.Exercise;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ExerciseStartActivity extends Activity {
    private AnimationDrawable exerciseAnimation;
    private TextView txtExerciseName;
    public TextView txtExerciseDetails;
    private TextView txtRestTime;
    private TextView exerciseTime;
    private TextView getReady;
    private ImageView imageview;
    private Button btnDone;
    private Button btnSkip;
    private ProgressBar mProgress;
    private RadioGroup radioGroupDifficulty;
    private RadioButton easy;
    private RadioButton medium;
    private RadioButton hard;
    private FitnessExercise myExercises;
    private Exercise currentExercise;
    /**
     * Countdown length in milliseconds. Every path sets it just before calling an init...Timer
     * method, so the starting 30000 is overwritten before any timer reads it.
     */
    private long startTime = 30000;
    /**
     * Tick period in milliseconds, so onTick runs about twice a second and the shown seconds stay
     * close to real time.
     */
    private static final long interval = 500;
    /**
     * Static, so the one running timer is shared by every instance of this activity; each
     * init...Timer method replaces it without cancelling the previous one.
     */
    private static CountDownTimer countDownTimer = null;
    /**
     * True between onPause and onResume. Every sound is played only while it is false, so a timer
     * that finishes in the background stays silent.
     */
    private boolean activityState = false;
    /**
     * Starts at 0 and is incremented by nextExercise after each exercise is shown, so it holds the
     * 1-based position of the exercise on screen.
     */
    public int exerciseNbr;
    private int maxExercises;
    // SoundPool
    private SoundPool sp;
    private SoundPool sp1;
    private SoundPool sp2;
    /**
     * Sound IDs returned by sp.load in loadSounds; each play call first checks that its ID is not
     * 0.
     */
    private int readySound = 0;
    private int restSound = 0;
    private int finishSound = 0;

    //AdMob
    private AdView mAdView;
    /**
     * Loaded once in onCreate and shown only at the end of the workout, and only if isLoaded() is
     * true by then.
     */
    private InterstitialAd mInterstitial;

    //Handle Back Button
    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed by tapping outside it. "Yes" cancels the timer before
        // finishing because the timer is static and would otherwise keep calling back into the
        // closed activity; "No" has a null listener and just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("هل تريد الخروج والرجوع للقائمة؟")
                .setCancelable(false)
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        ExerciseStartActivity.this.finish();

                    }

                })
                .setNegativeButton("لا", null)
                .show();

    }

    //Execute Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before loadSounds and initExercise because initExercise reaches
        // displayExercise, which writes to them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_start);
        //Init variables
        imageview = findViewById(R.id.imageView);
        txtRestTime = findViewById(R.id.textViewCounter);
        txtExerciseName = findViewById(R.id.txtExerciseName);
        txtExerciseDetails = findViewById(R.id.txtExerciseDetails);
        btnDone = findViewById(R.id.btnDone);
        btnSkip = findViewById(R.id.btnSkip);
        mProgress = findViewById(R.id.progressBar);
        mAdView = findViewById(R.id.adViewad);
        exerciseTime = findViewById(R.id.exerciseTime);
        getReady = findViewById(R.id.getReady);
        //Ads init
        mAdView.loadAd(new AdRequest.Builder().build());
        //get difficulty preference
        radioGroupDifficulty = findViewById(R.id.radioGroupDifficulty);
        easy = findViewById(R.id.radio_easy);
        medium = findViewById(R.id.radio_medium);
        hard = findViewById(R.id.radio_hard);
        // The saved choice is checked before the listener is attached, so restoring it does not
        // trigger a write back to SavingData.
        radioGroupDifficulty.check(SavingData.getDifficulty());
        radioGroupDifficulty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This only saves the choice; the current exercise list is not rebuilt. CountRest
                // and CountExercise read the difficulty each time they run, so the timer lengths
                // change at once.
                SavingData.setDifficulty(checkedId);
            }
        });
        //loading sounds
        loadSounds();
        //init the exercises
        initExercise();
        //init instertial ad
        mInterstitial = new InterstitialAd(getApplicationContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
        // Begin loading ad
        mInterstitial.loadAd(new AdRequest.Builder().build());
    }

    //Init variables when onPause
    @Override
    public void onPause() {
        super.onPause();
        activityState = true;
    }

    //Init variables when onResume
    @Override
    public void onResume() {
        super.onResume();
        activityState = false;
    }

    //init myExercises
    private void initExercise() {
        exerciseNbr = 0;
        // Picks one of the three ten-exercise arrays; an unknown saved ID falls back to easy
        // inside loadExercises.
        Exercise[] exercises = loadExercises(SavingData.getDifficulty());
        if (exercises == null)
            exercises = difficultyEasy();
        myExercises = new FitnessExercise(exercises);
        //get maximum exercises for this exercise
        maxExercises = myExercises.nbrOfExercises();
        // Shows the first exercise and leaves exerciseNbr at 1.
        nextExercise();
    }

    //when button Skip Rest is clicked
    public void skipRestTime(View view) {
        // The Skip button is visible only during rest, so the timer here is the rest timer.
        // Cancelling it stops its onFinish from calling nextExercise a second time.
        countDownTimer.cancel();
        nextExercise();
    }

    //when button is clicked
    public void done(View view) {
        // The button label is the state: "Start" means the preview screen, "Done" means the
        // exercise countdown. The labels set in displayExercise and displayExerciseTime must match
        // these strings exactly.
        if ("Start".equals(btnDone.getText().toString())) {
            // Plays the ready sound only when it loaded and the activity is in the foreground.
            if (readySound != 0 && !activityState)
                sp.play(readySound, 1, 1, 0, 0, 1);
            displayReadyTimer();
        } else if ("Done".equals(btnDone.getText().toString())) {
            // exerciseNbr was already advanced for the current exercise, so with ten exercises the
            // tenth "Done" reaches the finish branch.
            // The timer is null here when no countdown has run yet, with a rest setting of 0.
            if (exerciseNbr < maxExercises) {
                if (countDownTimer != null) countDownTimer.cancel();
                // Progress grows by 10 for each finished exercise, so it reaches 100 after the
                // tenth.
                mProgress.setProgress(exerciseNbr * 10);
                displayRestTime();
            } else {
                if (countDownTimer != null) countDownTimer.cancel();
                mProgress.setProgress(exerciseNbr * 10);
                // Ends the workout from the button; MyExercisesCountDownTimer.onFinish takes the
                // same step when the timer runs out first.
                finishedExerciseActivity();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
            }
        }
    }

    //go to next exercise
    private void nextExercise() {
        // FitnessExercise wraps to the first exercise after the last, so this never runs past the
        // array.
        currentExercise = myExercises.nextExercise();
        displayExercise();
        exerciseNbr++;
    }

    //display the exercise in the view
    private void displayExercise() {
        // Sets the label that makes done() take the "Start" branch for this preview.
        btnDone.setText("Start");
        String name = currentExercise.getExerciseName();
        String fileName = currentExercise.getExerciseLargeImagePath();
        currentExercise.getExerciseLength();
        imageview.setVisibility(View.VISIBLE);
        exerciseTime.setVisibility(View.GONE);
        getReady.setVisibility(View.GONE);
        txtExerciseDetails.setVisibility(View.GONE);
        btnDone.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.GONE);
        txtExerciseName.setText(name);
        // Looks up the drawable by its name. The cast below needs that drawable to be an
        // AnimationDrawable, or it throws ClassCastException.
        imageview.setImageResource(getResources().getIdentifier(fileName, "drawable", getPackageName()));
        exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
        exerciseAnimation.start();
        txtRestTime.setVisibility(View.GONE);
    }

    //get the ready value to change the view to exercise countdown
    public void displayReadyTimer() {

        exerciseTime.setVisibility(View.GONE);
        // The button is set to "Done" while hidden, so once displayExerciseTime shows it again,
        // done() takes the branch that ends the exercise.
        btnDone.setText("Done");
        btnDone.setVisibility(View.GONE);
        getReady.setVisibility(View.VISIBLE);
        txtRestTime.setVisibility(View.VISIBLE);
        String name = currentExercise.getExerciseName();
        imageview.setVisibility(View.GONE);
        btnSkip.setVisibility(View.GONE);
        txtExerciseName.setText(name);
        // Both startReadyTimer and CountRest read the same rest setting from SavingData, so the
        // ready countdown also scales with it.
        startReadyTimer();
    }

    private void displayExerciseTime() {
        btnDone.setText("Done");
        getReady.setVisibility(View.GONE);
        exerciseTime.setVisibility(View.VISIBLE);
        // A starting value that the exercise timer's first tick replaces with the computed
        // seconds.
        exerciseTime.setText("30");
        String name = currentExercise.getExerciseName();
        String fileName = currentExercise.getExerciseLargeImagePath();
        currentExercise.getExerciseLength();
        imageview.setVisibility(View.VISIBLE);
        txtExerciseDetails.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.GONE);
        txtExerciseName.setText(name);
        imageview.setImageResource(getResources().getIdentifier(fileName, "drawable", getPackageName()));
        exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
        exerciseAnimation.start();
        txtRestTime.setVisibility(View.GONE);
        CountExercise();
    }

    //change the view to the rest countdown
    private void displayRestTime() {
        exerciseTime.setVisibility(View.GONE);
        imageview.setVisibility(View.GONE);
        txtRestTime.setVisibility(View.VISIBLE);
        txtExerciseDetails.setVisibility(View.GONE);
        btnDone.setVisibility(View.GONE);
        btnSkip.setVisibility(View.VISIBLE);
        txtExerciseName.setText("وقت الراحة");
        // Starts the rest timer. With a rest setting of 0, CountRest instead moves straight to the
        // next exercise.
        CountRest();
    }

    //start the finish exercise points activity
    private void finishedExerciseActivity() {
        Intent i = new Intent(this, FinishExerciseActivity.class);
        startActivity(i);
    }

    //get the exercise based on the difficulty
    private Exercise[] loadExercises(int id) {
        // Maps the checked radio button ID to an exercise set. Any other ID, such as one never
        // saved, gets the easy set.
        Exercise[] exercises;
        switch (id) {
            case R.id.radio_easy:
                exercises = difficultyEasy();
                break;
            case R.id.radio_medium:
                exercises = difficultyMedium();
                break;
            case R.id.radio_hard:
                exercises = difficultyHard();
                break;
            default:
                exercises = difficultyEasy();
                break;
        }
        return exercises;
    }

    //Easy difficulty
    private Exercise[] difficultyEasy()
    {
        // All three difficulty sets list the same ten names and image names in the same order;
        // only the third constructor argument differs between them.
        return new Exercise[]{
                 new Exercise("وضعية الجلوس "
                , "alternateheels", 20)
                , new Exercise("وضعية الجلوس المنحني  "
                , "armreaching", 20)
                , new Exercise("وضعية الجلوس المنحني  "
                , "vcrunches", 10)
                , new Exercise("وضعية القرفصاء  "
                , "crunch_cycle", 10)
                , new Exercise("وضعية  المحارب يمين  "
                , "crunch_leg_up", 20)
                , new Exercise("وضعية  المحارب يسار  "
                , "crunch", 20)
                , new Exercise("وضعية  الجبل  "
                , "plank", 20)
                , new Exercise("وضعية  الإنحناء يمين  "
                , "flutterkicks", 40)
                , new Exercise("وضعية  الإنحناء يسار  "
                , "verticalcrunches", 10)
                , new Exercise("وضعية  زهرة اللوتس  "
                , "legraises", 10)
        };
    }

    //Medium difficulty
    private Exercise[] difficultyMedium()
    {
        return new Exercise[]{
                 new Exercise("وضعية الجلوس "
                , "alternateheels", 30)
                , new Exercise("وضعية الجلوس المنحني  "
                , "armreaching", 20)
                , new Exercise("وضعية الجلوس المنحني  "
                , "vcrunches", 10)
                , new Exercise("وضعية القرفصاء  "
                , "crunch_cycle", 10)
                , new Exercise("وضعية  المحارب يمين  "
                , "crunch_leg_up", 40)
                , new Exercise("وضعية  المحارب يسار  "
                , "crunch", 30)
                , new Exercise("وضعية  الجبل  "
                , "plank", 20)
                , new Exercise("وضعية  الإنحناء يمين  "
                , "flutterkicks", 60)
                , new Exercise("وضعية  الإنحناء يسار  "
                , "verticalcrunches", 20)
                , new Exercise("وضعية  زهرة اللوتس  "
                , "legraises", 10)
        };
    }

    //Hard difficulty
    private Exercise[] difficultyHard()
    {
        return new Exercise[]{
                 new Exercise("وضعية الجلوس "
                , "alternateheels", 60)
                , new Exercise("وضعية الجلوس المنحني  "
                , "armreaching", 20)
                , new Exercise("وضعية الجلوس المنحني  "
                , "vcrunches", 10)
                , new Exercise("وضعية القرفصاء  "
                , "crunch_cycle", 10)
                , new Exercise("وضعية  المحارب يمين  "
                , "crunch_leg_up", 90)
                , new Exercise("وضعية  المحارب يسار  "
                , "crunch", 60)
                , new Exercise("وضعية  الجبل  "
                , "plank", 20)
                , new Exercise("وضعية  الإنحناء يمين  "
                , "flutterkicks", 120)
                , new Exercise("وضعية  الإنحناء يسار  "
                , "verticalcrunches", 40)
                , new Exercise("وضعية  زهرة اللوتس  "
                , "legraises", 10)
        };
    }

    private void startReadyTimer() {
        // Ready time is restTime × 166 ms. For example, a setting of 30 gives 4980 ms, shown first
        // as 4 and then counted down from 5 by the ticks.
        int restTime = SavingData.getRestTime();
        //Ready countdown
        if (restTime != 0) {
            startTime = restTime * 166;
            initReadyTimer();
        }
        // With no rest setting the ready phase is skipped and the exercise screen opens at once;
        // any running timer is cancelled first.
        if (restTime == 0) {
            startTime = 0;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            displayExerciseTime();
        }
    }

    public void start1(int restTime) {
    }

    private void CountRest() {
        // Rest time is restTime × 333 ms for easy, medium or an unknown difficulty, and × 500 ms
        // for hard. For example, a setting of 30 gives 9990 ms, or 15000 ms on hard.
        int restTime = SavingData.getRestTime();
        //Exercise rest
        if (restTime != 0) {
            if (SavingData.getDifficulty() == R.id.radio_easy) {
                startTime = restTime * 333;
                initRestTimer();
            } else if (SavingData.getDifficulty() == R.id.radio_medium) {
                startTime = restTime * 333;
                initRestTimer();
            } else if (SavingData.getDifficulty() == R.id.radio_hard) {
                startTime = restTime * 500;
                initRestTimer();
            } else {

				startTime = restTime*333;
                initRestTimer();
            }
        }
        // With a rest setting of 0 there is no rest, and the next exercise preview appears at
        // once.
        if (restTime == 0) {
            startTime = 0;
            nextExercise();
        }
    }

    private void CountExercise() {
        // Exercise time is restTime × 666 ms for easy or an unknown difficulty, × 967 for medium
        // and × 1300 for hard. For example, a setting of 30 gives 19980, 29010 or 39000 ms.
        int restTime = SavingData.getRestTime();
        //Exercise countdown
        if (restTime != 0) {
            if (SavingData.getDifficulty() == R.id.radio_easy) {
                startTime = restTime * 666;
                initExerciseTimer();
            } else if (SavingData.getDifficulty() == R.id.radio_medium) {
                startTime = restTime * 967;
                initExerciseTimer();
            } else if (SavingData.getDifficulty() == R.id.radio_hard) {
                startTime = restTime * 1300;
                initExerciseTimer();
            } else {

                startTime = restTime*666;
                initExerciseTimer();
                }
        }
        // With no rest setting there is no countdown, so the exercise screen waits for "Done".
        if (restTime == 0) {
            startTime = 0;
        }
    }

    private void initRestTimer() {

        // Replaces the shared timer. The label is seeded with whole seconds truncated, so 9990 ms
        // first shows 9; the first tick then shows 10.
        countDownTimer = new RestCountDownTimer(startTime, interval);
        if (txtRestTime != null) {
            txtRestTime.setText(String.valueOf(startTime / 1000));
        }
        countDownTimer.start();
    }

    private void initExerciseTimer() {

        // The visible count for this phase is exerciseTime, which onTick updates; txtRestTime is
        // hidden while the exercise is on screen.
        countDownTimer = new MyExercisesCountDownTimer(startTime, interval);
        if (txtRestTime != null) {
            txtRestTime.setText(String.valueOf(startTime / 1000));
        }
        countDownTimer.start();
    }

    private void initReadyTimer() {

        // Starts the ready countdown; its onFinish opens the exercise screen.
        countDownTimer = new ReadyCountDownTimer(startTime, interval);
        if (txtRestTime != null) {
            txtRestTime.setText(String.valueOf(startTime / 1000));
        }
        countDownTimer.start();
    }

    //Rest countdownTimer
    public class RestCountDownTimer extends CountDownTimer {
        public RestCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            if (txtRestTime != null) {
                if (finishSound != 0 && !activityState)
                    sp.play(finishSound, 1, 1, 0, 0, 1);
                nextExercise();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (txtRestTime != null) {
                // Adding 1000 before dividing rounds up. With 450 ms left the label shows 1, so 0
                // never appears before onFinish.
                txtRestTime.setText("" + (millisUntilFinished + 1000) / 1000);
            }
        }
    }

    //Exercises CountDownTimer
    public class MyExercisesCountDownTimer extends CountDownTimer {
        public MyExercisesCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            if (exerciseTime != null) {
                if (restSound != 0 && !activityState)
                    sp.play(restSound, 1, 1, 0, 0, 1);
                // The same rule as in done(): exerciseNbr already counts the current exercise, so
                // the tenth one ends the workout.
                if (exerciseNbr < maxExercises) {
                    mProgress.setProgress(exerciseNbr * 10);
                    displayRestTime();
                } else {
                    mProgress.setProgress(exerciseNbr * 10);
                    finishedExerciseActivity();
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (exerciseTime != null) {
                exerciseTime.setText("" + (millisUntilFinished + 1000) / 1000);
            }
        }
    }

    //Ready CountDownTimer
    public class ReadyCountDownTimer extends CountDownTimer {
        public ReadyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            if (txtRestTime != null) {
                displayExerciseTime();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (txtRestTime != null) {
                txtRestTime.setText("" + (millisUntilFinished + 1000) / 1000);
            }
        }
    }

    //Release the timer and sounds when onDestroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared timer so that no callback runs after the activity is gone, then frees
        // the sound pools.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        sp.release();
        sp1.release();
        sp2.release();
    }

    //create sounds
    protected void createSoundPoolWithConstructor() {
        // Each pool plays up to 5 streams at once on the notification stream. loadSounds loads all
        // three sounds into sp.
        sp = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
        sp1 = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
        sp2 = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
    }

    //load sounds
    private void loadSounds() {
        createSoundPoolWithConstructor();
        // The IDs are kept in fields so each timer phase can play its sound by ID later.
        finishSound = sp.load(this, R.raw.finish, 1);
        readySound = sp.load(this, R.raw.ready, 1);
        restSound = sp.load(this, R.raw.rest, 1);
    }

}
