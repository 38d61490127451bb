// Stand-in for the AIR runtime's Java API (com.adobe.fre): only what this extension calls.
package com.adobe.fre;

public interface FREExtension
{
	void initialize();
	FREContext createContext(String contextType);
	void dispose();
}
