/*
 * Shows bookmarked questions one at a time as a four-option quiz, with stepping through them,
 * answering, sharing and removing bookmarks. Position lives in static fields, so it survives
 * between instances of the activity. getsetID selects a bookmark row through getBookMarkQue, and
 * that row's topic and question ids feed getAllSmsPosition for the text. que_no drives the n/total
 * label. onCreate must bind views and open the database before the Previous/Next listeners and
 * onClick run, since all of them read those fields; answer taps colour the option buttons, and
 * ClickEnableDisable clears that colouring before each move.
 */
package com.albera.ability.veinroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

/**
 * Acts as the click listener for the option texts, share, bookmark and home, dispatching by view
 * id; Previous and Next get their own listeners in onCreate.
 */
public class BookmarkActivity extends Activity implements View.OnClickListener{

	/**
	 * option_1 to option_4 hold the option text and receive the taps, while the option1 to option4
	 * buttons only carry the red or green answer background.
	 */
	TextView Question,option_1,option_2,option_3,option_4,ques_no;
	ImageView share,Previous,Next,bookmark,go_to,home;
	Button option1,option2,option3,option4;
	/**
	 * Styled forms of the share markup, reused by both share choices.
	 */
	Spanned result1,result2;
	
	//shared navigation state start
		static int get_CategoryPosition = 12; 
		/**
		 * Answer of the current question, reread on every onClick and read by CorrectAnswer from
		 * the delayed runnables; home resets it to empty.
		 */
		static String getAnswer = "";
		/**
		 * que_no is the 1-based position shown as que_no/total, and getsetID is the value passed
		 * to getBookMarkQue; Previous, Next and bookmark removal change both by the same step, so
		 * they stay in lockstep.
		 */
		static int que_no=1;
		static int getsetID=1;
		/**
		 * Topic and question ids taken from the current bookmark row; they keep their old values
		 * when a lookup returns no rows.
		 */
		static int getset_table_Id,get_passDefValue;
		static int getset_que_ID;
		
	//shared navigation state end
		
		DataBaseHandler handler;	
		/**
		 * allCategorys is reused for every question query, so it only holds the result of the
		 * latest one.
		 */
		List<Bean> allCategorys,ParticularRecoed,QueLists;
	
	/**
	 * Created at field initialisation with the activity itself; it is loaded in onCreate.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before bindViews, because findViewById searches the layout set here and would
		// return null before it.
		setContentView(R.layout.activity_bookmark);
		
		bindViews();
		
		//Start App AD 
		 StartAppSDK.init(this, Veinroid_Dev_Console.dev_ID,Veinroid_Dev_Console.app_ID, true);
		 startAppAd.loadAd();
		 StartAppAd.showSlider(this);
	
		// The go-to control is hidden and is given no listener on this screen.
		go_to.setVisibility(View.INVISIBLE);
		
		//on Click Listener start
		option_1.setOnClickListener(this);
		option_2.setOnClickListener(this);
		option_3.setOnClickListener(this);
		option_4.setOnClickListener(this);

		
			// home, share and bookmark are dispatched by id in onClick, together with the four
			// option texts.
			home.setOnClickListener(this);
			share.setOnClickListener(this);
			bookmark.setOnClickListener(this);
	//on Click Listener end	
		
	//DB Creation
		handler = new DataBaseHandler(this);
		 
		 //read bookmark record from db (table id & question id)
		 ParticularRecoed = handler.getBookMarkQue(getsetID);
		 // Because que_no and getsetID are static, a new instance resumes at the stored position,
		 // e.g. 3/7 if the user left at the third bookmark without pressing home.
		 ques_no.setText(String.valueOf(que_no)+"/"+String.valueOf(handler.getCount(get_CategoryPosition ))); 
		
		 // At or beyond the last position Next is disabled; Previous re-enables it and bookmark
		 // removal rechecks the count.
		 if(que_no >= handler.getCount(get_CategoryPosition ))
		 {
	    	 Next.setEnabled(false);
		 }
	    for (Bean cn : ParticularRecoed) { 

          // If several rows come back, the last one wins. Integer.parseInt throws
          // NumberFormatException on a non-numeric topic or id.
          getset_table_Id = Integer.parseInt(cn.getTopic());
          getset_que_ID = Integer.parseInt(cn.getTopic_Ques_Id());
          
      
    				//(TOPIC & QUESTION ID )
    				QueLists = handler.getAllSmsPosition(getset_que_ID,getset_table_Id);
    								 
       					 // Each returned row overwrites the views, so only the last question stays
       					 // visible; with no rows the layout's own text remains.
       					 for (Bean cn1 : QueLists) { 
 			    		    	  	
 			    					 Question.setText(cn1.getQuestion());
 			    					 option_1.setText(cn1.getOption_1());
 			    					 option_2.setText(cn1.getOption_2());
 			    					 option_3.setText(cn1.getOption_3());
 			    					 option_4.setText(cn1.getOption_4());

 			    				
       					 }
	    }
				 									
	    	// Steps back one bookmark: it re-enables Next, clears the answer colouring, then
	    	// lowers getsetID and que_no by one and reloads the question.
	    	Previous.setOnClickListener(new View.OnClickListener() {
	    		
				@Override
				public void onClick(View v) {
					
					// At position 1 nothing moves; a toast is shown and the options are only
					// reset.
					if(que_no != 1 ){
						
						// que_no < total + 1 means que_no <= total, e.g. at 5 of 5 Next is enabled
						// again, while at 5 of 4 after a deletion it stays as it was.
						if(que_no < handler.getCount(get_CategoryPosition )+1)
						 {
				    	 Next.setEnabled(true);
						 }
						ClickEnableDisable();
						
						Previous.setVisibility(View.VISIBLE);
		 				// A removal disables the bookmark control; moving to another entry lets
		 				// that one be removed.
		 				bookmark.setEnabled(true);
		 				
		 				getsetID--;
		 				
		 				//send query for particular records
		 				ParticularRecoed = handler.getBookMarkQue(getsetID);

		 				 for (Bean cn1 : ParticularRecoed) { 

		  			          getset_table_Id = Integer.parseInt(cn1.getTopic());
		  			          getset_que_ID = Integer.parseInt(cn1.getTopic_Ques_Id());
		  			          
		 				}
		 				  // The lookup already used the lowered getsetID; lowering que_no here
		 				  // keeps both one lower than before.
		 				  que_no--;
		 				 ques_no.setText(String.valueOf(que_no)+"/"+String.valueOf(handler.getCount(get_CategoryPosition ))); 
		 				 
		 				//send query for particular records
		 				  allCategorys = handler.getAllSmsPosition(getset_que_ID,getset_table_Id);

						
		    		       for (Bean cn : allCategorys) { 
			    	    	  	  
			    	    	   Question.setText(cn.getQuestion());
		    					 option_1.setText(cn.getOption_1());
		    					 option_2.setText(cn.getOption_2());
		    					 option_3.setText(cn.getOption_3());
		    					 option_4.setText(cn.getOption_4());
			    	    	  } 
					}else{
						Toast.makeText(getApplicationContext(), "This is a First Question", Toast.LENGTH_SHORT).show();
						ClickEnableDisable();
		
					}
				}
			});
				// Has no upper bound check of its own: it relies on Next being disabled at the
				// last position, and bookmark removal calls performClick on it to reload the
				// current position.
				Next.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						ClickEnableDisable();
						que_no++;
						getsetID++;
						ParticularRecoed = handler.getBookMarkQue(getsetID);
						
						 for (Bean cn1 : ParticularRecoed) { 
	    			              getset_table_Id = Integer.parseInt(cn1.getTopic());
	    			              getset_que_ID = Integer.parseInt(cn1.getTopic_Ques_Id());
	    			          
	    					}
						
						  allCategorys = handler.getAllSmsPosition(getset_que_ID,getset_table_Id);
			 				
						  
						 ques_no.setText(String.valueOf(que_no)+"/"+String.valueOf(handler.getCount(get_CategoryPosition ))); 
			 				Previous.setVisibility(View.VISIBLE);
			 				bookmark.setEnabled(true);
			 				
			 				 // E.g. with 4 entries, moving from 3 to 4 disables Next.
			 				 if(que_no >= handler.getCount(get_CategoryPosition ))
			 				 {
			 					 Next.setEnabled(false);
			 				 }
			    		       for (Bean cn : allCategorys) { 
			    	    	  	  
			    	    	   Question.setText(cn.getQuestion());
		    					 option_1.setText(cn.getOption_1());
		    					 option_2.setText(cn.getOption_2());
		    					 option_3.setText(cn.getOption_3());
		    					 option_4.setText(cn.getOption_4());
			    	    	  } 
					}
				});
	}

	/**
	 * After the share, bookmark or home branch, every click still falls through to reread
	 * getAnswer, and only the option ids lead to grading against that freshly read answer.
	 */
	@Override
	public void onClick(View v) {
				
	     if(v.getId() == R.id.share){
			
	     			// setup the alert builder
	     			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	   
	 
	     			// set title
	     			alertDialogBuilder.setTitle("Share Question With Ans ?");
	     		
	     			// set dialog message
	     			alertDialogBuilder
	     				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	     					// Yes shares the question with its answer and No without it; both
	     					// query getAllSMS with the current ids and open one share chooser per
	     					// returned row, so an empty result shares nothing.
	     					public void onClick(DialogInterface dialog,int id) {
	     						//read question record from db (question id & table id)
	     	 						 allCategorys = handler.getAllSMS(getset_que_ID,getset_table_Id);

	     	 					       for (Bean cn : allCategorys) {
	     	 					    	   // Shows the current position and category value for
	     	 					    	   // each row before sharing.
	     	 					    	   Toast.makeText(getApplicationContext(), "Num : "+que_no+
	     	 					    			   " Jst :"+get_CategoryPosition , Toast.LENGTH_SHORT).show();
	     	 					    	   
	     	 					    		 StringBuilder sb = new StringBuilder();
	     	 					    	      	 
	     	 								/* MarkUp */
	     	 						        
	     	 						       String one1 = "http://share.example/verbal-ability";
	     	 						       // Question and options as markup; the answer goes into
	     	 						       // a second string so both can be appended in order.
	     	 						       String one = "<html><body><p>Question :<BR>"+cn.getQuestion()+"</p>"+
	     	 						            "<P>Option :<br>A.&nbsp;" +(cn.getOption_1())+"<BR>"+
	     	 						    	   "B.&nbsp;"+(cn.getOption_2())+"<BR>"+
	     	 						    	   "C.&nbsp;"+(cn.getOption_3())+"<BR>"+
	     	 						    	   "D.&nbsp;"+(cn.getOption_4())+"</P>"+
	     	 						    	   "</body></html>";

	     	 						       String ones = "<html><body><p>Answer :&nbsp;&nbsp;"+cn.getAnswer()+"</p>"+
	     	 						           	   "<br><br>"+"<p>Share Question via.. :"+"<br>"+one1+"</p>"+
	     	 						           	   "</body></html>";

	     	 						         // Html.fromHtml turns the markup into styled text,
	     	 						         // and appending it to the StringBuilder keeps only
	     	 						         // the characters, so the text/plain body has line
	     	 						         // breaks from the br and p tags but no tags.
	     	 						         result1 = Html.fromHtml(one);
	     	 						        result2 = Html.fromHtml(ones);
	     	 						        sb.append(result1); sb.append(result2);      		
	     	 						    	   Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	     	 				                         sharingIntent.setType("text/plain");
	     	 				                         sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Verbal Ability\n\n");
	     	 				                         sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
	     	 				                         startActivity(Intent.createChooser(sharingIntent, "Share Question With Answer") );

	     	 					       }
	     					}
	     				  });
	     				// Same query and chooser as Yes, with the answer paragraph left out of the
	     				// single markup string.
	     				alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
	     					public void onClick(DialogInterface dialog,int id) {
	     						//read question record from db (question id & table id)
	     						allCategorys = handler.getAllSMS(getset_que_ID,getset_table_Id);

	     				       for (Bean cn : allCategorys) { 
	     				    	 StringBuilder sb = new StringBuilder();	 
	     						    	    
	     						    	   String two1 = "http://share.example/verbal-ability";
	    	 						       String two = "<html><body><p>Question :<BR>"+cn.getQuestion()+"</p>"+
	    	 						       "<P>Option :<br>A.&nbsp;" +(cn.getOption_1())+"<BR>"+
		    	 						    	   "B.&nbsp;"+(cn.getOption_2())+"<BR>"+
		    	 						    	   "C.&nbsp;"+(cn.getOption_3())+"<BR>"+
		    	 						    	   "D.&nbsp;"+(cn.getOption_4())+"</P>"+
	    	 						    	   "<br><br>"+ "<p>Share Question via.. :"+"<br>"+two1+"</p>"+
	    	 						           	   "</body></html>";

	     	 						         result1 = Html.fromHtml(two);
	     	 						             sb.append(result1);      		
	     				    	   Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	     				                         sharingIntent.setType("text/plain");
	     				                         sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Verbal Ability\n\n");
	     				                         sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,sb.toString());
	     				                         startActivity(Intent.createChooser(sharingIntent, "Share Question Without Answer") );

	     				       			}
	     					}
	     				});
	    
	     				// create alert dialog
	     				AlertDialog alertDialog = alertDialogBuilder.create();
	     
	     				// show it
	     				alertDialog.show();
	     	
	     }else if(v.getId() == R.id.bookmark)
	     {
	    	  // Disabling the control blocks a second removal of the same entry until Previous or
	    	  // Next re-enables it.
	    	  Toast.makeText(getApplicationContext(), "Bookmark Removed", Toast.LENGTH_SHORT).show();
	    		bookmark.setEnabled(false);
	    		
	    		int totalbookmark = handler.getCount(get_CategoryPosition);
	    		// With one entry left, deleteAllRecord is called instead of deleting the single
	    		// pair and no navigation follows, so the removed question stays on screen.
	    		if(totalbookmark == 1 )
	    		{
	    			handler.deleteAllRecord();
	    		}else{
	    		handler.deleteRecord(getset_table_Id,getset_que_ID);
	    		// The bookmarks after the removed one move up a position: show the one now at this
	    		// position, or the one before it when the removed one was the last.
	    		if(que_no > handler.getCount(get_CategoryPosition )){
	    			Previous.performClick();
	    		}else{
	    			que_no--;
	    			getsetID--;
	    			Next.performClick();
	    		}
	    		}
	    		
	     }else if(v.getId() == R.id.home){
	    	 
	    	
	    	 // finish() does not end this method: the static values are reset after it, so the
	    	 // next opening starts at 1, and the answer lookup below still runs.
	    	 finish();
	    	 
	    	//reset navigation values
				que_no=1;
				getsetID=1;
				getAnswer="";

	     }

		// Answer letters from resources, compared with the stored answer ignoring case.
		final String ANSWER_A = getResources().getString(R.string.option_A);
		final String ANSWER_B = getResources().getString(R.string.option_B);
		final String ANSWER_C = getResources().getString(R.string.option_C);
		final String ANSWER_D = getResources().getString(R.string.option_D);
		
		//read question record from db (question id & table id)
			 allCategorys = handler.getAllSmsPosition(getset_que_ID,getset_table_Id);

		       // The last returned row sets getAnswer; with no rows it keeps the previous
		       // question's answer.
		       for (Bean cn : allCategorys) { 
		    	  getAnswer =cn.getAnswer();
		    	  } 
		       
		    if(v.getId() == R.id.option_1){
		    	
	        
		    	// A right tap waits 100 ms before showing green. A wrong tap paints this button
		    	// red and waits 500 ms, so the red is seen before the correct option turns green.
		    	if(getAnswer.equalsIgnoreCase(ANSWER_A)){
		    		
		    		// This local Handler shadows the DataBaseHandler field named handler only
		    		// inside this block.
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
					         CorrectAnswer(getAnswer);
					  }
					}, 100);
		    		
		    		
		    	}else{
		    		
		    		option1.setBackgroundResource(R.drawable.ic_btn_red);
		    		
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
					         CorrectAnswer(getAnswer);
					  }
					}, 500); 	
		    	
		    	}
		    }else if(v.getId() == R.id.option_2){
		    	
		  
		    	
		    	if(getAnswer.equalsIgnoreCase(ANSWER_B)){
		    		
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
					         CorrectAnswer(getAnswer);
					  }
					}, 100);
		    		
		    		
		    	}else{
		    		
		    		option2.setBackgroundResource(R.drawable.ic_btn_red);
		    		
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
					         CorrectAnswer(getAnswer);
					  }
					}, 500);
		    	
		    	}
		    }else if(v.getId() == R.id.option_3){
		    	
	    	
		    			    
		    	if(getAnswer.equalsIgnoreCase(ANSWER_C)){
		    		
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
					         CorrectAnswer(getAnswer);
					  }
					}, 100);
		    		
		    		
		    	}else{
		    		
		    		option3.setBackgroundResource(R.drawable.ic_btn_red);
		    		
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
					         CorrectAnswer(getAnswer);
					  }
					}, 500);
		    	
		    	}
		    }else if(v.getId() == R.id.option_4){
		    	
		   	

		    			    
		    	if(getAnswer.equalsIgnoreCase(ANSWER_D)){
		    		
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
						     CorrectAnswer(getAnswer);
					  }
					}, 100); 
		   
		    		
		    	}else{
		    		option4.setBackgroundResource(R.drawable.ic_btn_red);
		    		
		    		final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
					         CorrectAnswer(getAnswer);
					  }
					}, 500);
		    		
		    	}
		    }
	     
	}
	/**
	 * Compares the static getAnswer with the four option resources, makes all four option texts
	 * unclickable so no further taps are graded, and paints the matching button green. When the
	 * answer matches none of them, nothing changes and the options stay tappable.
	 */
	protected void CorrectAnswer(String getAnswer2) {


		final String one = getResources().getString(R.string.option_A);
		final String two = getResources().getString(R.string.option_B);
		final String three = getResources().getString(R.string.option_C);
		final String four = getResources().getString(R.string.option_D);

		
    	if(getAnswer.equalsIgnoreCase(one)){
    		
        	option_1.setClickable(false);
    		option_2.setClickable(false);
    		option_3.setClickable(false);
    		option_4.setClickable(false);

    		option1.setBackgroundResource(R.drawable.ic_btn_green);
    		
    	}else if(getAnswer.equalsIgnoreCase(two)){
    		
        	option_1.setClickable(false);
    		option_2.setClickable(false);
    		option_3.setClickable(false);
    		option_4.setClickable(false);
    		option2.setBackgroundResource(R.drawable.ic_btn_green);
    	
    	}else if(getAnswer.equalsIgnoreCase(three)){
    		
    		option_1.setClickable(false);
    		option_2.setClickable(false);
    		option_3.setClickable(false);
    		option_4.setClickable(false);
    		
    		option3.setBackgroundResource(R.drawable.ic_btn_green);
    		
    	}else if(getAnswer.equalsIgnoreCase(four)){
    		
    		option_1.setClickable(false);
    		option_2.setClickable(false);
    		option_3.setClickable(false);
    		option_4.setClickable(false);
    		
    		option4.setBackgroundResource(R.drawable.ic_btn_green);
    		
    	}
}
	 /**
	  * Undoes CorrectAnswer and the red marking: every option becomes tappable again and resource
	  * 0 removes the button backgrounds. It is called before each move so colours do not carry
	  * over to the next question.
	  */
	 protected void ClickEnableDisable() {
			
		  option_1.setClickable(true);
		  option_2.setClickable(true);
		  option_3.setClickable(true);
		  option_4.setClickable(true);

			option1.setBackgroundResource(0);
			option2.setBackgroundResource(0);
			option3.setBackgroundResource(0);
			option4.setBackgroundResource(0);
	}
	/**
	 * Looks up every widget by id and relies on setContentView having run first; onClick,
	 * CorrectAnswer and the navigation listeners use these fields without null checks.
	 */
	private void bindViews() {
		
		Question = findViewById(R.id.Question);
		option_1 = findViewById(R.id.option_1);
		option_2 = findViewById(R.id.option_2);
		option_3 = findViewById(R.id.option_3);
		option_4 = findViewById(R.id.option_4);
		ques_no = findViewById(R.id.ques_no);

		option1 = findViewById(R.id.option1);
		option2 = findViewById(R.id.option2);
		option3 = findViewById(R.id.option3);
		option4 = findViewById(R.id.option4);

		Previous = findViewById(R.id.Previous);
		Next = findViewById(R.id.Next);

		share = findViewById(R.id.share);
		go_to = findViewById(R.id.go_to);
		bookmark = findViewById(R.id.bookmark);
		home = findViewById(R.id.home);

	}

}
