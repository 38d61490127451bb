package com.jalladex.ane.AdANE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The host example: plays the AIR runtime under Robolectric. It builds an Activity whose content
 * is one full-size view standing for the AIR stage, creates the initializer that extension.xml
 * names and its context, then runs a calls file ("FunctionName arg ...", one call a line), printing
 * each result and status event. Run: mvn test -Dtest=AdANEHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AdANEHost
{
	public Activity activity;
	public FREContext context;
	public final List<String> events = new ArrayList<>();

	public void start() throws Exception
	{
		// setup() drives the Activity through to resumed before any call.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// BannerBase reads the stage as a ViewGroup.
		activity.setContentView(new FrameLayout(activity));
		// The class is taken from extension.xml, so the test fails if that file names a class that
		// does not exist or is not an FREExtension.
		String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("extension.xml"))
			.getElementsByTagName("initializer").item(0).getTextContent().trim();
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		extension.initialize();
		context = extension.createContext("");
		// Functions read the Activity through getActivity, so it is set before any call.
		context.setActivity(activity);
		// Events gather here until the caller clears them.
		context.setStatusEventListener((code, level) -> events.add("event " + code + " " + level));
	}

	/** Calls a function with Integer, Boolean or String arguments, then lets posted work run. */
	public FREObject call(String function, Object... args) throws Exception
	{
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
		{
			// Any other argument type throws ClassCastException here.
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
				: args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i]) : FREObject.newObject((String) args[i]);
		}
		// An unknown function name gives null from the map, and the call throws
		// NullPointerException.
		FREObject result = context.getFunctions().get(function).call(context, objects);
		// Lets posted work and the first ticks of timer threads run.
		for (int i = 0; i < 5; i++)
		{
			// Five rounds of 20 ms, about 100 ms in all.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result;
	}

	@Test
	public void run() throws Exception
	{
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt"))))
		{
			String[] tokens = line.trim().split("\\s+");
			// Blank lines and lines starting with # are skipped. Arguments split on whitespace, so
			// none can contain a space.
			if (tokens[0].isEmpty() || tokens[0].startsWith("#")) continue;
			Object[] args = new Object[tokens.length - 1];
			for (int i = 1; i < tokens.length; i++)
			{
				String token = tokens[i];
				// "-5" and "3174" become Integers; a number too big for int throws. "true" and
				// "false" become Booleans, "\"\"" gives an empty string, and any other token stays
				// a string.
				args[i - 1] = token.matches("-?\\d+") ? (Object) Integer.valueOf(token)
					: token.equals("true") || token.equals("false") ? (Object) Boolean.valueOf(token)
					: token.equals("\"\"") ? "" : token;
			}
			FREObject result = call(tokens[0], args);
			System.out.println(line.trim() + " -> " + result);
			for (String event : events) System.out.println(event);
			events.clear();
		}
	}
}
