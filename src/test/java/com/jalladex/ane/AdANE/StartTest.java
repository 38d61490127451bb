/*
 * Checks that the context built from the initializer in extension.xml exposes exactly one function
 * per source file in the function package, each under that file's class name. Adding a function
 * class without registering it, or registering one without a file, makes this test fail.
 */
package com.jalladex.ane.AdANE;

import static org.junit.Assert.assertEquals;

import com.adobe.fre.FREFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void initializerFromExtensionXmlMapsEveryFunctionUnderItsClassName() throws Exception
	{
		AdANEHost host = new AdANEHost();
		host.start();
		Set<String> classes = new TreeSet<>();
		for (String file : new File("src/main/java/com/jalladex/ane/AdANE/function").list())
		{
			classes.add(file.replace(".java", ""));
		}
		Map<String, FREFunction> functions = host.context.getFunctions();
		assertEquals(classes, new TreeSet<>(functions.keySet()));
		for (Map.Entry<String, FREFunction> entry : functions.entrySet())
		{
			assertEquals(entry.getKey(), entry.getValue().getClass().getSimpleName());
		}
	}
}
