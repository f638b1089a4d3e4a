// Stand-in for Fetch2's DownloadBlock, which no registry here serves: the stand-in downloads in
// one block and reports none.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
